/*
 * Holds a task-list response where data is a list of DataBean task entries rather than a single
 * object, plus a message. Each entry is a flat holder of int counters, times and status codes and
 * string identifiers, with getters and setters and no logic.
 */
package cn.garbevel.hqsapp.discover.bean;

import cn.talmevo.common.base.NetResultBase;

import java.util.List;

public class TaskListBean extends NetResultBase {


    /**
     * Null until setData is called and held by reference; an empty list and a null list are
     * distinct states the caller must tell apart.
     */
    private List<DataBean> data;
    /**
     * Package-private unlike data, so classes in this package can read and write msg directly as
     * well as through getMsg and setMsg.
     */
    String msg;
    public List<DataBean> getData() {
        return data;
    }

    // Setter for the data field
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int amount;
        /**
         * create_time and update_time are ints while last_time is a long; an int holds values only
         * up to 2147483647, so the three time fields do not share a range.
         */
        private int create_time;
        /**
         * have_finish_times and need_times are stored independently; no method here compares them
         * or caps one by the other.
         */
        private int have_finish_times;
        /**
         * index and interval are plain ints; nothing here checks their sign or range.
         */
        private int index;
        private int interval;
        private long last_time;
        /**
         * lottery_status and status are separate int codes; their values are not interpreted
         * anywhere in this class.
         */
        private int lottery_status;
        private int need_times;
        private int repeat_num;
        private int status;
        private String task_desc;
        /**
         * Held as a String, not a number, and reads null when unset.
         */
        private String task_id;
        private String task_name;
        private int task_period;
        private String task_type;
        private int update_time;

        /**
         * Getters return primitives by value, so unset int fields read 0 and last_time reads 0L.
         */
        public int getAmount() {
            return amount;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getHave_finish_times() {
            return have_finish_times;
        }

        public int getIndex() {
            return index;
        }

        public int getInterval() {
            return interval;
        }

        public long getLast_time() {
            return last_time;
        }

        public int getLottery_status() {
            return lottery_status;
        }

        public int getNeed_times() {
            return need_times;
        }

        public int getRepeat_num() {
            return repeat_num;
        }

        public int getStatus() {
            return status;
        }

        public String getTask_desc() {
            return task_desc;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getTask_name() {
            return task_name;
        }

        public int getTask_period() {
            return task_period;
        }

        public String getTask_type() {
            return task_type;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setHave_finish_times(int have_finish_times) {
            this.have_finish_times = have_finish_times;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        /**
         * Takes a long matching the field, unlike LotteryBean's int-typed setLast_time, so the
         * full long range is accepted.
         */
        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }

        public void setLottery_status(int lottery_status) {
            this.lottery_status = lottery_status;
        }

        public void setNeed_times(int need_times) {
            this.need_times = need_times;
        }

        public void setRepeat_num(int repeat_num) {
            this.repeat_num = repeat_num;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTask_desc(String task_desc) {
            this.task_desc = task_desc;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public void setTask_period(int task_period) {
            this.task_period = task_period;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }
}
