/*
 * Holds a response extending NetResultBase with a message and a data object of three int coin
 * counts and a string preview id, each exposed through a getter and setter.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class PreViewGoldBean extends NetResultBase {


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
         * The three coin counts are independent ints; no method derives one from another, and each
         * reads 0 when unset.
         */
        private int ingot_coin;
        private int no_ad_packet_coin;
        private int packet_coin;
        /**
         * A String rather than a number, so it is kept exactly as given and reads null when unset.
         */
        private String preview_id;

        public int getIngot_coin() {
            return ingot_coin;
        }

        public int getNo_ad_packet_coin() {
            return no_ad_packet_coin;
        }

        public int getPacket_coin() {
            return packet_coin;
        }

        public String getPreview_id() {
            return preview_id;
        }

        public void setIngot_coin(int ingot_coin) {
            this.ingot_coin = ingot_coin;
        }

        public void setNo_ad_packet_coin(int no_ad_packet_coin) {
            this.no_ad_packet_coin = no_ad_packet_coin;
        }

        public void setPacket_coin(int packet_coin) {
            this.packet_coin = packet_coin;
        }

        public void setPreview_id(String preview_id) {
            this.preview_id = preview_id;
        }
    }
}
