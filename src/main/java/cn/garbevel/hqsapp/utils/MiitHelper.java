/*
 * Requests the device OAID from the mdid SDK and hands it to a callback supplied by the caller.
 * getDeviceIds starts the SDK with this object as its listener and records a failure for the
 * listed init codes. The SDK later calls OnSupport, which records support and forwards the id. The
 * support flag and the error code are static, so every instance shares them and they are read
 * through the static getters.
 */
package cn.garbevel.hqsapp.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    /**
     * Stays 0 until getDeviceIds sees one of the listed init error codes.
     */
    private static int errorCode;
    public String oaid;
    /**
     * Starts true. It is changed by OnSupport, by a listed init error in getDeviceIds, or by
     * callers of the setters.
     */
    private static boolean isSupportOaid = true;
    private OaidCallback _listener;

    public MiitHelper(OaidCallback listener) {
        _listener = listener;
    }

    private int CallFromReflect(Context cxt) {
        // The int returned is the SDK's init result code, which getDeviceIds compares against the
        // listed error codes.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }


    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }


    public static boolean isSupportOaid() {
        return isSupportOaid;
    }


    /**
     * This overload records the error code along with the flag. The one-argument overload leaves
     * the error code unchanged.
     */
    public static void setIsSupportOaid(boolean isSupportOaid, int errorCode) {
        MiitHelper.isSupportOaid = isSupportOaid;
        MiitHelper.errorCode = errorCode;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        MiitHelper.isSupportOaid = isSupportOaid;
    }


    @Override
    public void OnSupport(boolean support, IdSupplier idSupplier) {
        // With no supplier, the callback is never called and the support state keeps its earlier
        // value.
        if (idSupplier == null) {
            return;
        }

        // The support flag is recorded before the callback runs, so the callback already sees the
        // new isSupportOaid value.
        setIsSupportOaid(support);
        String oaid = idSupplier.getOAID();
        if (_listener != null) {
            _listener.onOaidResult(oaid);
        }
    }

    public void getDeviceIds(Context context) {
        try {
            long timeStart = System.currentTimeMillis();
            int errCode;


            // Any exception from starting the SDK goes to the catch below, so the codes are not
            // checked and the support state is unchanged.
            errCode = CallFromReflect(context);
            long timeGetDevice = System.currentTimeMillis();

            // SDK init error codes: each one marks OAID as unsupported
            if (errCode == 1008612) {
                setIsSupportOaid(false, errCode);
            } else if (errCode == 1008613) {
                setIsSupportOaid(false, errCode);

            } else if (errCode == 1008611) {
                setIsSupportOaid(false, errCode);

            } else if (errCode == 1008614) {
                setIsSupportOaid(false, errCode);

            } else if (errCode == 1008615) {
                setIsSupportOaid(false, errCode);

            }
            // The result code is logged for every outcome, including codes not listed above.
            Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
        } catch (Exception e) {
            // The exception is logged and swallowed; getDeviceIds never throws to its caller.
            Log.e(MiitHelper.class.getSimpleName(), "return value: " + e.toString());
        }


    }

    public String getOaid() {
        return oaid;
    }


    /**
     * Called once for each OnSupport call that comes with a non-null supplier.
     */
    public interface OaidCallback {
        void onOaidResult(@NonNull String oaid);
    }
}
