package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * The logged-in user's profile.
 */
public class UserDataBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long mid;
        private String nick;
        private String avatar_url;
        private int level;

        public long getMid() {
            return mid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getLevel() {
            return level;
        }
    }
}
