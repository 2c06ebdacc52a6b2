/*
 * Holds a response extending NetResultBase with a message and a data object of two int amounts,
 * each with a plain getter and setter.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class MakeMoneyBean extends NetResultBase {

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
         * Whole-number ints only, so fractional amounts cannot be held, and an unset field reads
         * 0.
         */
        private int make_money;
        private int withdraw_amount;

        public int getMake_money() {
            return make_money;
        }

        public int getWithdraw_amount() {
            return withdraw_amount;
        }

        public void setMake_money(int make_money) {
            this.make_money = make_money;
        }

        public void setWithdraw_amount(int withdraw_amount) {
            this.withdraw_amount = withdraw_amount;
        }
    }
}
