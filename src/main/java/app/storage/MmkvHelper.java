/*
 * Wraps MMKV key-value storage in static helpers, and init must run before any read or write. init
 * initializes MMKV, sets its log level, and installs a handler that forwards MMKV's logs to xLog
 * and asks MMKV to recover on CRC or file-length errors. Every getter and setter finds its store
 * through getInstance, which caches one MMKV per id in a concurrent map. Overloads without an id
 * use "default".
 */
package app.storage;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.talmevo.third.xlog.xLog;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

import java.util.concurrent.ConcurrentHashMap;

public class MmkvHelper {
    /**
     * Keyed by store id, with an empty id already mapped to "default"; nothing ever removes an
     * entry.
     */
    private static ConcurrentHashMap<String, MMKV>  instances = new ConcurrentHashMap<>();
    public static void init(Context context, boolean enableLog) {
        MMKV.initialize(context);

        if (enableLog) {
            MMKV.setLogLevel(MMKVLogLevel.LevelInfo);
        } else {
            MMKV.setLogLevel(MMKVLogLevel.LevelNone);
        }
        MMKV.registerHandler(new MMKVHandler() {
            @Override
            public void mmkvLog(MMKVLogLevel mmkvLogLevel, String file, int line, String function, String message) {
                StringBuilder builder = new StringBuilder("<");
                builder.append(file);
                builder.append(":");
                builder.append(line);
                builder.append("::");
                builder.append(function);
                builder.append("> ");
                builder.append(message);
                String realMsg = builder.toString();
                switch (mmkvLogLevel) {
                    case LevelDebug:
                        xLog.d("MMkvHelp", realMsg);
                        break;
                    // LevelNone is logged as info, and the default branch drops any level not
                    // listed.
                    case LevelNone:
                    case LevelInfo:
                        xLog.i("MMkvHelp", realMsg);
                        break;
                    case LevelWarning:
                        xLog.w("MMkvHelp", realMsg);
                        break;
                    case LevelError:
                        xLog.e("MMkvHelp", realMsg);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapId) {
                // Both error callbacks return OnErrorRecover, so MMKV attempts to recover the file
                // instead of discarding it.
                return MMKVRecoverStrategic.OnErrorRecover;
            }

            @Override
            public MMKVRecoverStrategic onMMKVFileLengthError(String mmapId) {
                return MMKVRecoverStrategic.OnErrorRecover;
            }

            @Override
            public boolean wantLogRedirecting() {
                // MMKV's own logging is redirected to this handler only when logging was enabled
                // in init.
                return enableLog;
            }
        });
    }

    public static int getInt(String key){
        return getInt("default",key);
    }
    /**
     * A missing key reads as 0 here and in getLong, as "" in getString and as false in getBool.
     */
    public static int getInt( String mmkvId, String key){
        return getInstance(mmkvId).decodeInt(key,0);
    }

    public static long getLong(String key){
        return getLong("default",key);
    }
    public static long getLong( String mmkvId, String key){
        return getInstance(mmkvId).decodeLong(key,0);
    }

    public static String getString(String key){
        return getString("default",key);
    }
    public static String getString( String mmkvId, String key){
        return getInstance(mmkvId).decodeString(key,"");
    }

    /**
     * An empty or null id falls back to "default", which maps to MMKV.defaultMMKV(); any other id
     * opens MMKV.mmkvWithID. The first call for an id creates and caches the instance, and later
     * calls return the cached one.
     */
    private static MMKV getInstance(String mmkvId){
        if (TextUtils.isEmpty(mmkvId)){
            mmkvId = "default";
        }

        MMKV mmkv;
        mmkv = instances.get(mmkvId);
        if (mmkv != null){
            return mmkv;
        }
        if (mmkvId.equals("default")){
            mmkv = MMKV.defaultMMKV();
        }else{
            mmkv = MMKV.mmkvWithID(mmkvId);
        }
        instances.put(mmkvId,mmkv);
        return mmkv;
    }
    /**
     * Dispatches on the value's runtime type to the matching MMKV encode overload. For example, an
     * Integer 5 goes to the int overload, while a Short returns false without logging. Only an
     * empty key or a null value is logged.
     */
    public static boolean encodeValue(String mmkvId, String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            if (value instanceof String) {
                return getInstance(mmkvId).encode(key, (String) value);
            } else if (value instanceof Float) {
                return getInstance(mmkvId).encode(key, (Float) value);
            } else if (value instanceof Boolean) {
                return getInstance(mmkvId).encode(key, (Boolean) value);
            } else if (value instanceof Integer) {
                return getInstance(mmkvId).encode(key, (Integer) value);
            } else if (value instanceof Long) {
                return getInstance(mmkvId).encode(key, (Long) value);
            } else if (value instanceof Double) {
                return getInstance(mmkvId).encode(key, (Double) value);
            } else if (value instanceof byte[]) {
                return getInstance(mmkvId).encode(key, (byte[]) value);
            } else {
                return false;
            }
        }else {
            xLog.v("MMkvHelp","encode-> moduleName:"+mmkvId+" key or value is null");
        }
        return false;
    }
    public static boolean encodeValue(String key, Object value){
        return encodeValue("default",key,value);
    }
    /**
     * Only the key is checked; a null value is passed to MMKV unchanged.
     */
    public static boolean encodeParcelable(String mmkvId, String key, Parcelable value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return getInstance(mmkvId).encode(key,value);
    }

    public static boolean getBool(String mmkvId, String key) {
        return getInstance(mmkvId).decodeBool(key,false);
    }
    public static boolean getBool(String key) {
        return getBool("default",key);
    }

    /**
     * Returns null, the default given here, when the key is absent.
     */
    public static <T extends Parcelable> T getParcelable(String mmkvId, String key, Class<T> tClass) {
        return getInstance(mmkvId).decodeParcelable(key, tClass, null);
    }
    /**
     * Syncs only the default store; stores opened under other ids are not synced here.
     */
    public static void sync2(){
        MMKV mmkv = getInstance("default");
        mmkv.sync();
    }
}
