/*
 * Holds a response, extending NetResultBase, whose data object carries one flag read through
 * isShow_ad, plus a message string.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class IsShowAdBean extends NetResultBase {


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
         * A primitive boolean, so it reads false until setShow_ad is called.
         */
        private boolean show_ad;

        public boolean isShow_ad() {
            return show_ad;
        }

        public void setShow_ad(boolean show_ad) {
            this.show_ad = show_ad;
        }
    }
}
