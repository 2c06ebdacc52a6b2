package app.sender;

/**
 * 实现该接口，上传本地日志
 */

public interface LogSender {
    /**
     *
     * @param logType 数据类型
     * @param logInfo 实际数据
     */
    public SendResult sendLog(String logType, byte[] logInfo);
}
