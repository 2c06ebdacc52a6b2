package cn.garbevel.hqsapp.me.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * The upgrade answer: an empty url means the app is up to date.
 */
public class AppUpdateBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private boolean upgrade;
        private boolean force_upgrade;
        private String title;
        private String detail;

        public String getUrl() {
            return url;
        }

        public boolean isUpgrade() {
            return upgrade;
        }

        public boolean isForceUpgrade() {
            return force_upgrade;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }
}
