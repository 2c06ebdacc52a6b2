/*
 * Request model holding two long timestamps, one for entering and one for leaving; the
 * one-argument constructor sets only the enter time, so leaveTime stays 0 until setLeaveTime is
 * called.
 */
package cn.lanvabex.lib.collect.model;

import java.io.Serializable;

public class CollectFragmentModel extends BaseRequestModel implements Serializable {
    private long enterTime;
    private long leaveTime;

    public CollectFragmentModel() {
    }

    public CollectFragmentModel(long enterTime) {
        this.enterTime = enterTime;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    @Override
    public String toString() {
        return "CollectFragmentModel{" +
                "enterTime=" + enterTime +
                ", leaveTime=" + leaveTime +
                '}';
    }
}
