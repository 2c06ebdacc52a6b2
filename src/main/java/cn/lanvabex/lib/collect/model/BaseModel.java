package cn.lanvabex.lib.collect.model;

import java.io.Serializable;

/**
 * 所有Model类的基类
 *
 */
public class BaseModel implements Serializable {

}
