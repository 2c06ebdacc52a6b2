package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * Persists the store's device id to the preferences and the file (run on DeviceIdStore.save's thread).
 */
class IdSaveTask implements Runnable {
    private final DeviceIdStore store;
    private final Context context;

    IdSaveTask(DeviceIdStore store, Context context) {
        this.store = store;
        this.context = context;
    }

    @Override
    public void run() {
        DeviceIdStore.writeToPrefs(context, store.deviceId);
        DeviceIdStore.writeToFile(context, store.deviceId);
    }
}
