/*
 * Holds a response extending NetResultBase with a message and a data object of four values: an int
 * amount, a boolean, and two longs whose setters take ints.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class LotteryBean extends NetResultBase {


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

        private int amount;
        /**
         * Primitive fields start at 0 or false, so a DataBean whose setters were never called
         * reports no amount and false here.
         */
        private boolean can_winning;
        private long last_time;
        private long withdraw_id;

        public int getAmount() {
            return amount;
        }

        public long getLast_time() {
            return last_time;
        }

        public long getWithdraw_id() {
            return withdraw_id;
        }

        public boolean isCan_winning() {
            return can_winning;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCan_winning(boolean can_winning) {
            this.can_winning = can_winning;
        }

        /**
         * Takes an int that Java widens into the long field, so only int-range values can be
         * stored through this setter.
         */
        public void setLast_time(int last_time) {
            this.last_time = last_time;
        }

        public void setWithdraw_id(int withdraw_id) {
            this.withdraw_id = withdraw_id;
        }
    }
}
