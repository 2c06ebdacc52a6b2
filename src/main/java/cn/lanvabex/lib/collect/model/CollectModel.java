/*
 * Request model for one collected event in an upload: an action code, data and ab maps, a log id,
 * a timestamp and a format version. Two factories build it from a stored CollectInfo row, one
 * copying field by field and one parsing the row's stored JSON body whole.
 */
package cn.lanvabex.lib.collect.model;

import cn.lanvabex.lib.collect.db.CollectInfo;
import cn.lanvabex.lib.collect.utils.JsonUtils;

import java.io.Serializable;
import java.util.Map;

public class CollectModel extends BaseRequestModel implements Serializable {
    private String ac;
    private Map data;
    private Map ab;
    private String log_id;
    /**
     * Defaults to the wall-clock time in milliseconds when the object is created; change
     * overwrites it with the stored row's time.
     */
    long t = System.currentTimeMillis();
    private String md_ver;

    public CollectModel() {
    }

    /**
     * Returns an empty model for null input; otherwise copies ac and t, parses the stored data and
     * ab JSON strings into maps, and sets md_ver to 2.0, leaving log_id unset.
     */
    public static CollectModel change(CollectInfo info) {
        CollectModel model = new CollectModel();
        if (info == null) {
            return model;
        }
        model.setAc(info.getAc());
        model.setMd_ver("2.0");
        model.setData(JsonUtils.parseJsonToMap(info.getData()));
        model.setAb(JsonUtils.parseJsonToMap(info.getAb()));
        model.setT(info.getT());
        return model;
    }

    public static CollectModel changeToModel(CollectInfo info) {
        CollectModel model = new CollectModel();
        if (info == null) {
            return model;
        }
        // Every field, md_ver and log_id included, comes from the JSON body, so the empty model
        // made above is returned only for null input.
        return JsonUtils.fromJsonToBean(info.getCollectBody(), CollectModel.class);
    }

    public Map getAb() {
        return ab;
    }

    public String getAc() {
        return ac;
    }

    public Map getData() {
        return data;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getMd_ver() {
        return md_ver;
    }

    public long getT() {
        return t;
    }

    public void setAb(Map ab) {
        this.ab = ab;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setMd_ver(String md_ver) {
        this.md_ver = md_ver;
    }

    public void setT(long t) {
        this.t = t;
    }

    @Override
    public String toString() {
        return "CollectModel{" +
                "ac='" + ac + '\'' +
                ", data=" + data +
                ", ab=" + ab +
                ", log_id='" + log_id + '\'' +
                ", t=" + t +
                ", md_ver='" + md_ver + '\'' +
                '}';
    }
}
