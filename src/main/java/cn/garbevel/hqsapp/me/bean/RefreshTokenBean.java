package cn.garbevel.hqsapp.me.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * A refreshed session token.
 */
public class RefreshTokenBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String x_token_id;

        public String getToken() {
            return token;
        }

        public String getX_token_id() {
            return x_token_id;
        }
    }
}
