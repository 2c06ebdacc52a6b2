/*
 * Stand-in for the MSA OAID SDK's entry point (com.bun.miitmdid.core.MdidSdkHelper), which is not
 * served (native code and vendor id providers). The device here has an OAID provider only when the
 * system property msa.oaid holds its id: then the listener gets it at once and InitSdk returns the
 * SDK's "result ok" code; otherwise InitSdk returns the SDK's "device not supported" code and calls
 * no listener.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    static final int INIT_INFO_RESULT_OK = 1008610;
    static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String oaid = System.getProperty("msa.oaid");
        if (oaid == null || oaid.isEmpty()) {
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        if (listener != null) {
            IdSupplier supplier = () -> oaid;
            listener.OnSupport(true, supplier);
        }
        return INIT_INFO_RESULT_OK;
    }
}
