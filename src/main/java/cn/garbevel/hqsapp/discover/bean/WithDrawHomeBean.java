package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

/**
 * The withdraw page: the wallet, the answer-withdraw progress and the packets that can be withdrawn.
 */
public class WithDrawHomeBean extends NetResultBase {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private AccountWallet account_wallet;
        private int level;
        private boolean answer_withdraw_lottery;
        private int answer_withdraw_num;
        private int answer_num_4_next_withdraw;
        private int next_level_advideo_num;
        private int ad_video_num;
        private List<PacketWithBean> packet_withdraw_items;

        public AccountWallet getAccount_wallet() {
            return account_wallet;
        }

        public int getLevel() {
            return level;
        }

        public boolean isAnswer_withdraw_lottery() {
            return answer_withdraw_lottery;
        }

        public int getAnswer_withdraw_num() {
            return answer_withdraw_num;
        }

        public int getAnswer_num_4_next_withdraw() {
            return answer_num_4_next_withdraw;
        }

        public int getNext_level_advideo_num() {
            return next_level_advideo_num;
        }

        public int getAd_video_num() {
            return ad_video_num;
        }

        public List<PacketWithBean> getPacket_withdraw_items() {
            return packet_withdraw_items;
        }
    }

    public static class AccountWallet {
        /** Coins, in ten-thousandths of a yuan. */
        private int packet_coin;

        public int getPacket_coin() {
            return packet_coin;
        }
    }

    public static class PacketWithBean {
        private long id;
        private int amount;
        private int total_correct_num;
        private int level;
        private int status;
        /** When the withdraw chance runs out, in ms. */
        private long time_out;
        private int left_withdraw_times;

        public long getId() {
            return id;
        }

        public int getAmount() {
            return amount;
        }

        public int getTotal_correct_num() {
            return total_correct_num;
        }

        public int getLevel() {
            return level;
        }

        public int getStatus() {
            return status;
        }

        public long getTime_out() {
            return time_out;
        }

        public int getLeft_withdraw_times() {
            return left_withdraw_times;
        }
    }
}
