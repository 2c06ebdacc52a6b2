package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

/**
 * The answer to a withdrawal: whether it waits for review, the amount, and the answers left until
 * the next withdraw chance.
 */
public class WithDrawResultBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private boolean review;
        private int coin;
        private int answer_num_4_next_withdraw;

        public boolean isReview() {
            return review;
        }

        public int getCoin() {
            return coin;
        }

        public int getAnswer_num_4_next_withdraw() {
            return answer_num_4_next_withdraw;
        }
    }
}
