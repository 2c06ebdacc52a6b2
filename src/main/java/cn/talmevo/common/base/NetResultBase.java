package cn.talmevo.common.base;

/**
 * Base of the server's JSON answers: ret 1 means success. Subclasses declare their own msg, data
 * and detail.
 */
public class NetResultBase {
    private int ret;

    public int getRet() {
        return ret;
    }

    public boolean isSuccess() {
        return ret == 1;
    }
}
