/*
 * Holds a response whose data is a list of task entries, each with names, counters, timing values,
 * a status and an optional withdraw lottery item. WithdrawLotteryBean is also used by
 * HomeBaseBean.DailyItems, so a change to it alters both responses. All values are stored as
 * given; nothing here computes progress or checks one counter against another.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

public class DailyTaskBean extends NetResultBase {

    /**
     * Null when the key is absent rather than empty; the getter returns this same list, so changes
     * made through it show in the bean.
     */
    private List<DataBean> data;
    String msg;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each field takes the default of its type when absent: null for the strings and
     * withdraw_item, 0 for the numbers.
     */
    public static class DataBean {

        private String task_name;
        private int index;
        /**
         * need_times and have_finish_times are independent ints; with need_times 3 and
         * have_finish_times 5, nothing here clamps or flags the excess.
         */
        private int need_times;
        private String task_type;
        private int interval;
        private int status;
        /**
         * A long, unlike update_time and create_time, which are ints and so cannot hold a value
         * above 2147483647.
         */
        private long last_time;
        private int have_finish_times;
        private String task_id;
        private String task_desc;
        private int task_period;
        private int update_time;
        private int create_time;
        private int repeat_num;
        /**
         * Null when the task has no lottery item; callers must check before reading its fields.
         */
        private WithdrawLotteryBean withdraw_item;
        private int lottery_status;

        public String getTask_name() {
            return task_name;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getNeed_times() {
            return need_times;
        }

        public void setNeed_times(int need_times) {
            this.need_times = need_times;
        }

        public String getTask_type() {
            return task_type;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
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


        public int getRepeat_num() {
            return repeat_num;
        }

        public void setRepeat_num(int repeat_num) {
            this.repeat_num = repeat_num;
        }

        public WithdrawLotteryBean getWithdraw_item() {
            return withdraw_item;
        }

        public void setWithdraw_item(WithdrawLotteryBean withdraw_item) {
            this.withdraw_item = withdraw_item;
        }

        public int getLottery_status() {
            return lottery_status;
        }

        public void setLottery_status(int lottery_status) {
            this.lottery_status = lottery_status;
        }
    }

    /**
     * Shared with HomeBaseBean.DailyItems, whose withdraw_item has this type rather than
     * HomeBaseBean's own WithdrawLotteryBean.
     */
    public static class WithdrawLotteryBean {

        private int status;
        private int amount;
        /**
         * A long id, so values beyond the int range are kept.
         */
        private long id;
        /**
         * The explicit 0 matches the default for a long; a parser that sets the field replaces it.
         */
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
