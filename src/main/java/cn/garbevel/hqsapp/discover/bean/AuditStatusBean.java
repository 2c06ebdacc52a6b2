/*
 * Holds a response whose data carries one review flag, plus msg and the inherited result fields.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class AuditStatusBean extends NetResultBase {

    private DataBean data;
    String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Reads false when the key is absent, the same as an explicit false.
         */
        private boolean review;

        public boolean isReview() {
            return review;
        }

        public void setReview(boolean review) {
            this.review = review;
        }
    }
}
