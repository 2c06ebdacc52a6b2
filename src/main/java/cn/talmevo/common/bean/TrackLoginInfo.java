/*
 * Serializable holder for a live event key, an operation type and a flag to skip refreshing user
 * info. The no-arg constructor leaves the key null, the type 0 and the flag false.
 */
package cn.talmevo.common.bean;

import java.io.Serializable;

public class TrackLoginInfo implements Serializable {
    //直播事件key
    private String live_event_key;
    //操作类型
    private int operation_type;
    private boolean isCloseRefreshUser;//关闭刷新用户信息

    public TrackLoginInfo() {
    }

    public String getLive_event_key() {
        return live_event_key;
    }

    public int getOperation_type() {
        return operation_type;
    }

    public boolean isCloseRefreshUser() {
        return isCloseRefreshUser;
    }

    public void setCloseRefreshUser(boolean closeRefreshUser) {
        isCloseRefreshUser = closeRefreshUser;
    }

    public void setLive_event_key(String live_event_key) {
        this.live_event_key = live_event_key;
    }

    public void setOperation_type(int operation_type) {
        this.operation_type = operation_type;
    }

    /**
     * The two-argument constructor leaves isCloseRefreshUser false; only setCloseRefreshUser
     * changes it.
     */
    public TrackLoginInfo(String live_event_key, int operation_type) {
        this.live_event_key = live_event_key;
        this.operation_type = operation_type;
    }
}
