package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

/**
 * A page of withdrawal records: the user's own (detail) or everyone's latest (barrage).
 */
public class WithRewardBean extends NetResultBase {

    private List<DataBean> data;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private int amount;
        /** In ms. */
        private long create_time;
        private String remark;
        /** 1 in review, 2 paid, anything else failed. */
        private int status;
        private String nick;

        public int getAmount() {
            return amount;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getNick() {
            return nick;
        }
    }
}
