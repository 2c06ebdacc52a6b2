package cn.zenbedex.android.collector;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zenbedex.android.collector.task.Task;

/**
 * One entry of the report: a task's result (data, and its text as cache), or the stack trace of a
 * failed collect (flagged, kept as cache only), with the ms since the run started.
 */
class ReportItem {
    JSONObject data;
    String cache;
    private String name;
    private long elapsed;
    private boolean flagged;

    static ReportItem create(Task task, long elapsed) {
        ReportItem item = new ReportItem();
        item.name = task.getClass().getSimpleName();
        item.data = task.getResult();
        item.cache = item.data == null ? null : item.data.toString();
        item.elapsed = elapsed;
        return item;
    }

    static ReportItem create(String error, long elapsed) {
        ReportItem item = new ReportItem();
        item.name = "error";
        item.cache = error;
        item.flagged = true;
        item.elapsed = elapsed;
        return item;
    }

    boolean isEmpty() {
        return data == null && cache == null;
    }

    boolean isFlagged() {
        return flagged;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("elapsed", elapsed);
            json.put(data != null ? "data" : "error", data != null ? data : cache);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
