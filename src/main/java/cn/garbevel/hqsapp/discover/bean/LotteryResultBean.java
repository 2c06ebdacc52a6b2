/*
 * Holds a response extending NetResultBase with a message and a data object pairing a double rate
 * with a boolean win flag.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class LotteryResultBean extends NetResultBase {


    private DataBean data;
    String msg;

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
         * Both fields are primitives, reading 0.0 and false until set.
         */
        private double rate;
        private boolean win;

        public double getRate() {
            return rate;
        }

        public boolean isWin() {
            return win;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setWin(boolean win) {
            this.win = win;
        }
    }
}
