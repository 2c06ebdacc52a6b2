package app.sender;

/**
 * Called per log entry, deciding whether to upload or discard it.
 */
public interface LogFilter {

    /**
     * 实现该接口用来筛选自己需要的日志
     * @param logInfo 日志内容
     * @return true 上报， false 舍弃
     */
    public boolean accept(String logInfo);
}
