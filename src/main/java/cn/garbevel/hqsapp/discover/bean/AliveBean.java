/*
 * Holds a response carrying data and msg on top of the inherited result fields, with the data
 * reporting a correct-answer count and an award rate.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class AliveBean extends NetResultBase {

    private DataBean data;
    private String msg;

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

    /**
     * Unset fields read as 0 and 0.0; award_rate is a double, so it is not limited to whole
     * numbers.
     */
    public static class DataBean {

        private int correct_num;
        private double award_rate;

        public int getCorrect_num() {
            return correct_num;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public double getAward_rate() {
            return award_rate;
        }

        public void setAward_rate(double award_rate) {
            this.award_rate = award_rate;
        }
    }
}
