/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv). The real artifact is served but is native Android
 * code (libmmkv.so) that cannot load on the JVM that hosts this app (Robolectric). This class keeps
 * the members the app calls: a key-value store per mmap id, kept in memory and written to a file
 * under <files>/mmkv on every change, so a value survives a new instance for the same id.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> opened = new HashMap<>();
    private static File rootDir;
    private static MMKVLogLevel logLevel = MMKVLogLevel.LevelInfo;
    private static MMKVHandler handler;

    private final String mmapID;
    private final File file;
    private final HashMap<String, Object> values = new HashMap<>();

    /** Parcelables are kept as their parcel bytes, marked by this wrapper. */
    private static final class ParcelBytes implements java.io.Serializable {
        final byte[] bytes;

        ParcelBytes(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        synchronized (opened) {
            // A new initialize reads every store from its file again, as a new process would.
            opened.clear();
            rootDir = dir;
        }
        dir.mkdirs();
        log(MMKVLogLevel.LevelInfo, "initialize", "root dir: " + dir);
        return dir.getAbsolutePath();
    }

    public static void setLogLevel(MMKVLogLevel level) {
        logLevel = level;
    }

    public static void registerHandler(MMKVHandler mmkvHandler) {
        handler = mmkvHandler;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (opened) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = opened.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(rootDir, mmapID));
                opened.put(mmapID, kv);
            }
            return kv;
        }
    }

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> stored = (Map<String, Object>) in.readObject();
                values.putAll(stored);
            } catch (Exception e) {
                MMKVRecoverStrategic strategic = handler != null
                        ? handler.onMMKVCRCCheckFail(mmapID) : MMKVRecoverStrategic.OnErrorDiscard;
                log(MMKVLogLevel.LevelError, "load", "check fail [" + mmapID + "] " + e + ", " + strategic);
                if (strategic == MMKVRecoverStrategic.OnErrorDiscard) {
                    file.delete();
                }
            }
        }
        log(MMKVLogLevel.LevelInfo, "load", "loaded [" + mmapID + "] with " + values.size() + " values");
    }

    private static void log(MMKVLogLevel level, String function, String message) {
        if (logLevel == MMKVLogLevel.LevelNone || level.ordinal() < logLevel.ordinal()) {
            return;
        }
        MMKVHandler h = handler;
        if (h != null && h.wantLogRedirecting()) {
            h.mmkvLog(level, "MMKV.java", 0, function, message);
        }
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return write();
    }

    private synchronized boolean write() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            log(MMKVLogLevel.LevelError, "write", "fail to write [" + mmapID + "] " + e);
            return false;
        }
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, new ParcelBytes(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        Object v = get(key);
        if (!(v instanceof ParcelBytes) || tClass == null) {
            return defaultValue;
        }
        byte[] bytes = ((ParcelBytes) v).bytes;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            log(MMKVLogLevel.LevelError, "decodeParcelable", "fail to decode [" + key + "] " + e);
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public void sync() {
        write();
    }
}
