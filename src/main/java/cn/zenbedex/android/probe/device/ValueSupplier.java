package cn.zenbedex.android.probe.device;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value read when asked for. Suppliers write supply() or get() (each falls back on the other);
 * getList() gives the value as the extra entries encodeInfo adds to the report, none when it fails.
 */
public interface ValueSupplier {
    default Object supply() throws Throwable {
        return get();
    }

    default Object get() throws Throwable {
        return supply();
    }

    default List getList() {
        List list = new CopyOnWriteArrayList();
        try {
            Object value = supply();
            if (value != null) {
                list.add(value);
            }
        } catch (Throwable ignored) {
        }
        return list;
    }
}
