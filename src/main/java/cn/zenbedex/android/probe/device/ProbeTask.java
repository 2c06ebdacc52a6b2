package cn.zenbedex.android.probe.device;

import android.content.Context;

class ProbeTask implements Runnable {
    private String name;
    private Context context;
    ProbeTask(Context context, String name) {
        this.name = name;
        this.context = context;
    }

    @Override
    public void run() {
        // Values fetched with selector 1 are stored before those fetched with selector 2 are
        // applied; any exception abandons the rest silently.
        try {
            ProbeSettings.store(context, ProbeSettings.fetch(1, name));
            ProbeSettings.apply(context, ProbeSettings.fetch(2, name));
        } catch (Exception e) {
        }
    }
}
