/*
 * Holds a response extending NetResultBase with a message and a data object wrapping a single
 * string id.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class NewRewardIdBean extends NetResultBase {


    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Null until its setter is called; no method here checks its format or whether it is
         * empty.
         */
        private String gromore_ad_id;

        public String getGromore_ad_id() {
            return gromore_ad_id;
        }

        public void setGromore_ad_id(String gromore_ad_id) {
            this.gromore_ad_id = gromore_ad_id;
        }
    }
}
