/*
 * Holds a response whose data gathers answer and withdraw counters, a list of daily withdraw
 * items, amounts, flags and a packet value, on top of msg and the inherited result fields.
 * DailyItems repeats most task fields of DailyTaskBean.DataBean, lacking repeat_num and adding
 * amount, and its withdraw_item reuses DailyTaskBean.WithdrawLotteryBean. This file's own
 * WithdrawLotteryBean has the same four fields but is a separate type, so the two cannot be
 * assigned to each other. Every value is stored as given; nothing here derives one counter from
 * another.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

public class HomeBaseBean extends NetResultBase {

    /**
     * Null when the key is absent; every read of the counters needs a check here first.
     */
    private DataBean data;
    /**
     * Package access, unlike data, so code in this package can set msg directly.
     */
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
     * All numbers are ints and read 0 when absent, the flags read false and the list null.
     */
    public static class DataBean {

        private boolean answer_withdraw_lottery;
        /**
         * This and left_answer_num_for_withdraw are separate ints; with values 10 and 4, nothing
         * here checks that they agree or derives one from the other.
         */
        private int answer_num_4_next_withdraw;
        private int left_answer_num_for_withdraw;
        private int daily_correct_num;
        /**
         * Null when absent, and may be empty; the getter hands back this same list, so sorting or
         * editing it changes the bean.
         */
        private List<DailyItems> daily_withdraw_items;
        private int daily_withdraw_num;
        private int answer_withdraw_num;
        private int answer_num;
        private int correct_num;
        /**
         * An int, so a fractional amount cannot be held here.
         */
        private int withdraw_amount;
        private int make_money;
        /**
         * An absent force_ad_video reads false, the same as an explicit false.
         */
        private boolean force_ad_video;
        /**
         * popup_window also reads false when absent.
         */
        private boolean popup_window;
        /**
         * Stored apart from the packet in DoubleBean and FinishTaskBean; nothing here links them.
         */
        private int packet;

        public boolean isAnswer_withdraw_lottery() {
            return answer_withdraw_lottery;
        }

        public void setAnswer_withdraw_lottery(boolean answer_withdraw_lottery) {
            this.answer_withdraw_lottery = answer_withdraw_lottery;
        }

        public int getAnswer_num_4_next_withdraw() {
            return answer_num_4_next_withdraw;
        }

        public void setAnswer_num_4_next_withdraw(int answer_num_4_next_withdraw) {
            this.answer_num_4_next_withdraw = answer_num_4_next_withdraw;
        }

        public int getLeft_answer_num_for_withdraw() {
            return left_answer_num_for_withdraw;
        }

        public void setLeft_answer_num_for_withdraw(int left_answer_num_for_withdraw) {
            this.left_answer_num_for_withdraw = left_answer_num_for_withdraw;
        }

        public int getDaily_correct_num() {
            return daily_correct_num;
        }

        public void setDaily_correct_num(int daily_correct_num) {
            this.daily_correct_num = daily_correct_num;
        }

        public List<DailyItems> getDaily_withdraw_items() {
            return daily_withdraw_items;
        }

        public void setDaily_withdraw_items(List<DailyItems> daily_withdraw_items) {
            this.daily_withdraw_items = daily_withdraw_items;
        }

        public int getDaily_withdraw_num() {
            return daily_withdraw_num;
        }

        public void setDaily_withdraw_num(int daily_withdraw_num) {
            this.daily_withdraw_num = daily_withdraw_num;
        }

        public int getAnswer_withdraw_num() {
            return answer_withdraw_num;
        }

        public void setAnswer_withdraw_num(int answer_withdraw_num) {
            this.answer_withdraw_num = answer_withdraw_num;
        }

        public int getAnswer_num() {
            return answer_num;
        }

        public void setAnswer_num(int answer_num) {
            this.answer_num = answer_num;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public int getWithdraw_amount() {
            return withdraw_amount;
        }

        public void setWithdraw_amount(int withdraw_amount) {
            this.withdraw_amount = withdraw_amount;
        }

        public int getMake_money() {
            return make_money;
        }

        public void setMake_money(int make_money) {
            this.make_money = make_money;
        }

        public boolean isForce_ad_video() {
            return force_ad_video;
        }

        public void setForce_ad_video(boolean force_ad_video) {
            this.force_ad_video = force_ad_video;
        }

        public boolean isPopup_window() {
            return popup_window;
        }

        public void setPopup_window(boolean popup_window) {
            this.popup_window = popup_window;
        }

        public int getPacket() {
            return packet;
        }

        public void setPacket(int packet) {
            this.packet = packet;
        }
    }


    /**
     * Mirrors DailyTaskBean.DataBean field for field except for repeat_num, which it lacks, and
     * amount, which it adds; a change to one class's fields is not carried to the other.
     */
    public static class DailyItems {

        private String task_id;
        private String task_name;
        private String task_desc;
        private int task_period;
        /**
         * status and lottery_status are separate ints; this class only stores them and gives their
         * values no meaning.
         */
        private int status;
        private int interval;
        /**
         * A long, while update_time and create_time below are ints capped at 2147483647.
         */
        private long last_time;
        private int have_finish_times;
        private int need_times;
        /**
         * index is an int stored as given; nothing here orders the list by it.
         */
        private int index;
        private String task_type;
        private int update_time;
        private int create_time;
        /**
         * Typed as DailyTaskBean.WithdrawLotteryBean, not this file's nested class; null when the
         * item has none.
         */
        private DailyTaskBean.WithdrawLotteryBean withdraw_item;
        private int lottery_status;
        /**
         * Separate from withdraw_item's own amount; the two are not kept in step here.
         */
        private int amount;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTask_name() {
            return task_name;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public String getTask_desc() {
            return task_desc;
        }

        public void setTask_desc(String task_desc) {
            this.task_desc = task_desc;
        }

        public int getTask_period() {
            return task_period;
        }

        public void setTask_period(int task_period) {
            this.task_period = task_period;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public long getLast_time() {
            return last_time;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }

        public int getHave_finish_times() {
            return have_finish_times;
        }

        public void setHave_finish_times(int have_finish_times) {
            this.have_finish_times = have_finish_times;
        }

        public int getNeed_times() {
            return need_times;
        }

        public void setNeed_times(int need_times) {
            this.need_times = need_times;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getTask_type() {
            return task_type;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public DailyTaskBean.WithdrawLotteryBean getWithdraw_item() {
            return withdraw_item;
        }

        public void setWithdraw_item(DailyTaskBean.WithdrawLotteryBean withdraw_item) {
            this.withdraw_item = withdraw_item;
        }

        public int getLottery_status() {
            return lottery_status;
        }

        public void setLottery_status(int lottery_status) {
            this.lottery_status = lottery_status;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }


    /**
     * Same four fields as DailyTaskBean.WithdrawLotteryBean but a distinct type, so an instance of
     * one cannot stand where the other is declared, as in DailyItems.withdraw_item.
     */
    public static class WithdrawLotteryBean {

        /**
         * The explicit 0 here and on time_out equals the default; a parser that sets either field
         * replaces it.
         */
        private int status = 0;
        private int amount;
        /**
         * A long, so ids past the int range are kept.
         */
        private long id;
        private long time_out = 0;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }


        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getTime_out() {
            return time_out;
        }

        public void setTime_out(long time_out) {
            this.time_out = time_out;
        }
    }
}
