package cn.talmevo.library.net.callbacks;

/**
 * 网络改变的回调接口
 */
public interface NetworkChangeCallback {
    /**
     * 处理网络改变的回调
     *
     * @param isAvailable    网络是否可用
     */
    void currentNetWorkIsAvailable(boolean isAvailable);
}
