/*
 * Keeps one device identifier in memory and fills it lazily. getId tries the cached field first,
 * then shared preferences, then a file in the app's private files directory. setId replaces the
 * cache only with a non-empty value. save passes this store and the context to an IdSaveTask on a
 * new thread, and the package-visible writeToPrefs and writeToFile helpers sit beside it. The
 * preference key, file name and thread name are kept encoded and restored by decrypt when the
 * class loads.
 */
package cn.zenbedex.android.probe.device;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import cn.zenbedex.android.common.prefs.PrefsStore;
import cn.zenbedex.android.probe.util.FileStore;

/**
 * 设备ID存储和获取
 */
public class DeviceIdStore {
    private static final String ID_KEY = decrypt("6a174f0b430b47094b0546", 6);
    private static final String ALT_KEY = decrypt("6a724f6852795f", 99);
    private static final String FILE_NAME = decrypt("10403e4736", 27);
    private static final DeviceIdStore INSTANCE = new DeviceIdStore();
    /**
     * Null until setId or a successful lookup in getId sets it; getId can set it back to null if
     * both stores are empty.
     */
    String deviceId = null;

    private DeviceIdStore() {
    }

    private static String readFromFile(Context context) {

        return FileStore.read(new File(context.getFilesDir().getAbsolutePath(), FILE_NAME));
    }

    private static String readFromPrefs(Context context) {
        String lastDeviceId = "";
        lastDeviceId = (String) PrefsStore.getValue(context, ID_KEY, lastDeviceId);
        // An empty stored value becomes null, so getId moves on to the file.
        return TextUtils.isEmpty(lastDeviceId) ? null : lastDeviceId;
    }

    public void save(final Context context) {
        // With no id set, nothing is persisted and no thread is started.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // The writes happen on a new thread, so save returns before they finish.
        Thread thread = new Thread(new IdSaveTask(this,context));
        thread.setName(decrypt("4a75757c766d6d31", 111));
        thread.start();
    }

    static void writeToFile(Context context, String value) {
        FileStore.write(new File(context.getFilesDir().getAbsolutePath(), FILE_NAME), value);
    }

    public static DeviceIdStore getInstance(){
        return INSTANCE;
    }

    static void writeToPrefs(Context context, String value) {
        PrefsStore.setValue(context, ID_KEY, value);
    }

    public String getId(Context context) {
        // Without a context neither store can be reached.
        if (context == null) {
            return null;
        }
        // A cached non-empty id skips both reads, and preferences are checked before the file.
        if(TextUtils.isEmpty(deviceId)){
            deviceId = readFromPrefs(context);
        }
        if(TextUtils.isEmpty(deviceId)){
            deviceId = readFromFile(context);
        }
        return deviceId;
    }

    public void setId(String id){
        if(TextUtils.isEmpty(id)){
            return;
        }
        deviceId = id;
    }

    /**
     * Turns each pair of lowercase hex digits into one byte and then undoes a chained XOR, reading
     * the result as UTF-8. The first byte is XORed with 0x3e. Each later byte is XORed with the
     * previous encoded byte and with key^1 (for example, key 6 gives 7). An empty input or any
     * exception returns an empty string.
     */
    public static String decrypt(String codeStr, int key) {
        try {
            byte[] buffer = null;
            int len = codeStr.length() / 2; // 因为两个16进制数表示一个byte
            char[] chars = codeStr.toCharArray();
            buffer = new byte[len];
            for (int i = 0; i < len; i++) {//逐byte还原
                int high = "0123456789abcdef".indexOf(chars[2 * i]) << 4;
                int low = "0123456789abcdef".indexOf(chars[2 * i + 1]);
                buffer[i] = (byte) (low | high);
            }

            byte secret = (byte) (key ^ 1);
            int length = buffer.length;
            buffer[0] ^= 0x3e;
            byte previous = buffer[0];
            for (int i = 1; i < length; i++) {
                byte current = buffer[i];
                // previous must hold the encoded byte, which is why current is saved before
                // buffer[i] is overwritten.
                buffer[i] = (byte)(previous ^ buffer[i] ^ secret);
                previous = current;
            }

            return new String(buffer,"utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
