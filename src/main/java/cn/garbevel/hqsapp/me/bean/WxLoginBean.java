package cn.garbevel.hqsapp.me.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * The login answer (WeChat code or name and password): the session that UserSession keeps.
 */
public class WxLoginBean extends NetResultBase {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String token;
        private String x_token_id;
        private long mid;
        private long r_mid;

        public String getToken() {
            return token;
        }

        public String getX_token_id() {
            return x_token_id;
        }

        public long getMid() {
            return mid;
        }

        public long getR_mid() {
            return r_mid;
        }
    }
}
