/*
 * Serializable record for one statistics event: an action string ac, a payload data, an untyped
 * map ab and a timestamp t. The constructor fills t from Util.getCurrentTimeStamp, and setT can
 * overwrite it.
 */
package cn.talmevo.common.bean;

import cn.talmevo.common.config.ActionConfig;
import cn.talmevo.common.utils.Util;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 统计信息
 */
public class StatisBean implements Serializable {
    /**
     * Raw HashMap, so its keys and values are unchecked.
     */
    HashMap ab;
    String ac;
    StatisEventBase data;
    long t;

    public StatisBean(){
        this.t = Util.getCurrentTimeStamp();
    }

    public HashMap getAb() {
        return ab;
    }

    public String getAc() {
        return ac;
    }

    public StatisEventBase getData() {
        return data;
    }

    public long getT() {
        return t;
    }

    public void setAb(HashMap ab) {
        this.ab = ab;
    }

    public void setAc(@ActionConfig.AcType String ac) {
        this.ac = ac;
    }

    public void setData(StatisEventBase data) {
        this.data = data;
    }

    public void setT(long t) {
        this.t = t;
    }

    @Override
    public String toString() {
        // A null ab or data prints as empty text, while a null ac prints as "null"; there is no
        // closing quote after ac.
        return "StatisBean{" +
                "ab=" + (ab != null ? ab.toString() : "") +
                ", ac='" + ac +
                ", data=" + (data != null ? data.toString() : "") +
                ", t=" + t +
                '}';
    }


}
