/*
 * Builds image-processing query strings that scale a picture to a given WIDTHxHEIGHT size, crop it
 * centred to that size, and output interlaced JPEG.
 */
package cn.garbevel.hqsapp.utils;

import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.common.utils.Util;

public class ImageUrlUtils {

    /**
     * 构建缩略图URL
     * @param size 目标尺寸
     */
    public static String buildThumbnailUrl(String size) {
        return "imageMogr2/gravity/center/rotate/$/thumbnail/!" + size + "r/crop/"
                + size + "/interlace/1/format/jpg";
    }


    public static String getScreenThumbnailUrl() {

        int size = Util.dpToPx(BaseApplication.getInstance(), 210.0F);
        int margin = Util.dpToPx(BaseApplication.getInstance(), 30.0F);

        // The width is the screen width less 30 dp and the height is 210 dp. On a 1080 px screen
        // at density 3 this gives 990x630.
        return ImageUrlUtils.buildThumbnailUrl((Util.getScreenSize().x - margin) + "x" + size);
    }
}
