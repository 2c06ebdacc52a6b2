package cn.zenbedex.android.probe.device;

import android.content.Context;

/**
 * The report's source entry: the package that collected it.
 */
final class ProviderHolder2 {
    static String getValues(Context context) {
        return DeviceInfo.readPackageName(context);
    }
}
