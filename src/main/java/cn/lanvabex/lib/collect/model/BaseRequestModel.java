package cn.lanvabex.lib.collect.model;

import java.io.Serializable;

/**
 * 请求数据model的基类，用于网络请求的数据存储使用，请继承该类
 *
 */
public class BaseRequestModel extends BaseModel implements Serializable {


}
