package cn.zenbedex.android.probe.device;

import android.content.Context;

class ProbeTask implements Runnable {
    private String settings;
    private Context context;
    ProbeTask(Context context, String settings) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        // Values fetched with selector 1 are stored before those fetched with selector 2 are
        // applied; any exception abandons the rest silently.
        try {
            ProbeSettings.store(context, ProbeSettings.fetch(1, settings));
            ProbeSettings.apply(context, ProbeSettings.fetch(2, settings));
        } catch (Exception e) {
        }
    }
}
