package cn.zenbedex.android.collector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ReportBuilder {
    private List items = new ArrayList();
    private boolean flag = false;

    void add(ReportItem item) {
        // Null and empty items are dropped. Flagged items go to the front, so build checks them
        // first.
        if (null != item && !item.isEmpty()) {
            if (item.isFlagged()) {
                items.add(0, item);
            } else {
                items.add(item);
            }
            // Once an item sets this flag, it stays set.
            flag |= item.isFlagged();
        }
    }

    /**
     * 是否包含被标记的数据项
     */
    public boolean hasFlag() {
        return flag;
    }

    public JSONObject build() {
        // Returns null when there are no items, and an empty object when no item fits.
        if (items.isEmpty()) return null;

        ReportItem latest = null;
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            // When flagged, the first item with data is used. Otherwise, the first item with a
            // cache is used.
            if (item != null && (hasFlag() && ((ReportItem) item).data != null || !hasFlag() && ((ReportItem) item).cache != null)) {
                latest = (ReportItem) item;
                break;
            }
        }

        return null != latest ? latest.toJson() : new JSONObject();
    }
}
