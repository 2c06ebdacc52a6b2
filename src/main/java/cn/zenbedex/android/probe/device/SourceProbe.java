package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * The report's source entry: the package that collected it.
 */
final class SourceProbe {
    static String collect(Context context) {
        return DeviceInfo.readPackageName(context);
    }
}
