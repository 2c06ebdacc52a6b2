package cn.garbevel.hqsapp.discover.request;

import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.utils.ImageUrlUtils;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.type.JSONHttpTask;

/**
 * This uses its own host instead of ApiHost (the setting hqs.recommend.server), and no mid is sent.
 */
public class FireAlbumRequest extends JSONHttpTask<RecommendBean> {
    public FireAlbumRequest(int topicId, String topicName, long tagId, NetCallback<RecommendBean> netCallback) {
        super(System.getProperty("hqs.recommend.server", "https://api.example") + "/v1/fireAlbum/pageFireAlbums", netCallback);
        // tag_id is left out when tagId is 0 or negative, so a tagId of 0 asks for the request
        // without any tag.
        if (tagId > 0) {
            addParams("tag_id", tagId);
        }
        addParams("topic_id", topicId);
        addParams("topic_name", topicName);
        // The share size is fixed at 300x240, while the head image size is 80x80.
        addParams("share_width", 300);
        addParams("share_height", 240);
        addParams("qs", ImageUrlUtils.getScreenThumbnailUrl());
        addParams("h_qs", ImageUrlUtils.buildThumbnailUrl("80x80"));
    }
}
