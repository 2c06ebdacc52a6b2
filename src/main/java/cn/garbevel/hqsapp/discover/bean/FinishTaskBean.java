/*
 * Holds a response whose data carries a single packet value, with msg and the inherited result
 * fields; msg has package access, unlike DoubleBean's.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

public class FinishTaskBean extends NetResultBase {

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

    /**
     * An absent packet reads as 0.
     */
    public static class DataBean {

        private int packet;

        public int getPacket() {
            return packet;
        }

        public void setPacket(int packet) {
            this.packet = packet;
        }
    }
}
