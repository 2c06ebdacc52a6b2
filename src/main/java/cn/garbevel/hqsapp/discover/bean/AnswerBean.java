/*
 * Holds a response with msg and a data block of award rate, correct count, packet values and a
 * forced-ad-video flag, on top of the inherited result fields.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class AnswerBean extends NetResultBase {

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
     * The counts are ints and award_rate a double; an absent key leaves 0, 0.0 or false, so a
     * missing force_ad_video reads the same as an explicit false.
     */
    public static class DataBean {

        private double award_rate;
        private int correct_num;
        /**
         * Kept apart from packet; nothing here relates the two values or bounds one by the other.
         */
        private int max_double_packet;
        private boolean force_ad_video;
        private int packet;

        public double getAward_rate() {
            return award_rate;
        }

        public void setAward_rate(double award_rate) {
            this.award_rate = award_rate;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public int getMax_double_packet() {
            return max_double_packet;
        }

        public void setMax_double_packet(int max_double_packet) {
            this.max_double_packet = max_double_packet;
        }

        public boolean isForce_ad_video() {
            return force_ad_video;
        }

        public void setForce_ad_video(boolean force_ad_video) {
            this.force_ad_video = force_ad_video;
        }

        public int getPacket() {
            return packet;
        }

        public void setPacket(int packet) {
            this.packet = packet;
        }
    }
}
