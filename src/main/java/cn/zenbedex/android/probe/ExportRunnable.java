package cn.zenbedex.android.probe;

import cn.zenbedex.android.shell.FMAgent;

class ExportRunnable implements Runnable {

    final ProbeExporter exporter;

    ExportRunnable(ProbeExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void run() {
        // Nothing to send until a payload exists, so the run is a no-op rather than an error.
        if (exporter.payload == null) {
            return;
        }
        byte[] bytes = exporter.payload.toBytes();
        try {
            exporter.upload(bytes);
        } catch (Throwable t) {
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
        }
    }
}
