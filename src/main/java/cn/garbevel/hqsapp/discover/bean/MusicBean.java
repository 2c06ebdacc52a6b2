package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

/**
 * The local quiz videos (assets/media.json): each with its two answers and which one is right.
 */
public class MusicBean extends NetResultBase {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String url;
        private String answer1;
        private String answer2;
        /** 0 when answer1 is right, 1 when answer2 is. */
        private int right;
        private String id;

        public String getUrl() {
            return url;
        }

        public String getAnswer1() {
            return answer1;
        }

        public String getAnswer2() {
            return answer2;
        }

        public int getRight() {
            return right;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
