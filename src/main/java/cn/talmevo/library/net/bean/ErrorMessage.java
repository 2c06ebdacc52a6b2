package cn.talmevo.library.net.bean;

/**
 * A failed request: the library's own negative code or the HTTP status or server code, a message
 * to show, and the technical detail.
 */
public class ErrorMessage {
    private int code;
    private String message = "";
    private String extMessage = "";

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Sets the code with the message that goes with it.
     */
    public void setCodeMessage(int code) {
        this.code = code;
        switch (code) {
            case -998:
                message = "网络不可用，请检查网络";
                break;
            case -997:
                message = "数据编码错误";
                break;
            case -996:
                message = "无法连接服务器";
                break;
            case -995:
                message = "网络请求被中断";
                break;
            case -994:
                message = "无法访问服务器";
                break;
            case -993:
                message = "网络协议错误";
                break;
            case -992:
                message = "安全连接失败";
                break;
            case -991:
                message = "网络服务不可用";
                break;
            case -990:
                message = "数据为空";
                break;
            case 410:
            case 100201:
                message = "登录已失效，请重新登录";
                break;
            default:
                message = "网络请求失败(" + code + ")";
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExtMessage(String extMessage) {
        this.extMessage = extMessage;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorMessage{code=" + code + ", message='" + message + "', extMessage='" + extMessage + "'}";
    }
}
