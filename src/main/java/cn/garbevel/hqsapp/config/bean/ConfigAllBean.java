/*
 * Holds the parsed result of the all-config request: the inherited result fields plus data, detail
 * and msg, with the nested ConfigBean carrying the flags and sign host list that
 * ConfigManager.fetchConfig applies on success.
 */
package cn.garbevel.hqsapp.config.bean;

import cn.talmevo.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class ConfigAllBean extends NetResultBase {

    /**
     * Null when the response carries no config; ConfigManager checks this before reading any flag.
     */
    private ConfigBean data;
    private String detail;
    private String msg;

    public ConfigBean getData() {
        return data;
    }

    public void setData(ConfigBean data) {
        this.data = data;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Serializable so it can go through Java serialization; its fields have no access modifier, so
     * code in this package can read them without the accessors.
     */
    public static class ConfigBean implements Serializable {
        /**
         * Absent keys leave the booleans false and sign_hosts null; applySignHosts skips a list
         * that Util.isEmpty reports empty.
         */
        boolean is_new_user;
        boolean jian_enabled;
        boolean show_recommend_info;
        List<String> sign_hosts;
        boolean live_enabled;

        public List<String> getSign_hosts() {
            return sign_hosts;
        }

        public boolean isJian_enabled() {
            return jian_enabled;
        }

        public boolean isLive_enabled() {
            return live_enabled;
        }

        public boolean isShow_recommend_info() {
            return show_recommend_info;
        }

        public boolean isIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(boolean is_new_user) {
            this.is_new_user = is_new_user;
        }

        public void setJian_enabled(boolean jian_enabled) {
            this.jian_enabled = jian_enabled;
        }

        public void setLive_enabled(boolean live_enabled) {
            this.live_enabled = live_enabled;
        }

        public void setShow_recommend_info(boolean show_recommend_info) {
            this.show_recommend_info = show_recommend_info;
        }

        public void setSign_hosts(List<String> sign_hosts) {
            this.sign_hosts = sign_hosts;
        }
    }
}
