/*
 * Base response carrying an integer ret code; isSuccess counts only ret equal to 1 as success, so
 * the default 0 and every other code mean failure.
 */
package cn.lanvabex.lib.collect.model;

import java.io.Serializable;

/**
 * 用于请求数据返回解析使用，请继承该类
 *
 */
public class BaseResponseModel extends BaseModel implements Serializable {
    int ret;

    public int getRet() {
        return ret;
    }

    public boolean isSuccess() {
        return ret == 1;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "BaseResponseModel{" +
                "ret=" + ret +
                '}';
    }
}
