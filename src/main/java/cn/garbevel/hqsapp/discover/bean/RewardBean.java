/*
 * Holds a reward response whose data pairs a WalletBean of balances with a list of DetailBean
 * entries. WalletBean and DetailBean are declared directly in RewardBean as siblings of DataBean,
 * so DataBean names them as members of the enclosing class. All are plain holders with getters and
 * setters and no parcel support.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

public class RewardBean extends NetResultBase {


    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setWallet is called; wallet and detail are set independently, so either may
         * be missing while the other is present.
         */
        private WalletBean wallet;
        /**
         * Stored by reference: setDetail keeps the caller's list and getDetail returns the same
         * instance, with null and empty left distinct.
         */
        private List<DetailBean> detail;

        public WalletBean getWallet() {
            return wallet;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        // Setter for the wallet field
        public void setWallet(WalletBean wallet) {
            this.wallet = wallet;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }


    }


    public static class WalletBean {

        /**
         * The only fractional balance, held as a float with about seven significant digits, so
         * 123456.78f is actually stored as 123456.78125.
         */
        private float cny_balance;
        /**
         * The three coin balances are independent ints; nothing here requires coin_today_balance
         * to stay within coin_total_balance or ties either to coin_balance.
         */
        private int coin_balance;
        private int coin_today_balance;
        private int coin_total_balance;

        public float getCny_balance() {
            return cny_balance;
        }

        public int getCoin_balance() {
            return coin_balance;
        }

        public int getCoin_today_balance() {
            return coin_today_balance;
        }

        public int getCoin_total_balance() {
            return coin_total_balance;
        }

        public void setCny_balance(float cny_balance) {
            this.cny_balance = cny_balance;
        }

        public void setCoin_balance(int coin_balance) {
            this.coin_balance = coin_balance;
        }

        public void setCoin_today_balance(int coin_today_balance) {
            this.coin_today_balance = coin_today_balance;
        }

        public void setCoin_total_balance(int coin_total_balance) {
            this.coin_total_balance = coin_total_balance;
        }
    }

    public static class DetailBean {
        /**
         * amount is a String here, unlike the numeric wallet balances, so any arithmetic needs
         * parsing by the reader; ctime is the only numeric field, a long.
         */
        private String amount;
        private String content;
        private long ctime;
        private String opt;
        private String task_type;
        private String title;
        private String type;
        private String unit;

        public String getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }

        public long getCtime() {
            return ctime;
        }

        public String getOpt() {
            return opt;
        }

        public String getTask_type() {
            return task_type;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
