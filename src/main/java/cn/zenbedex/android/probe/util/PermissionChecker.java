/*
 * Answers runtime questions for the probe: whether the device's API level is above or below a
 * threshold, and whether the app process holds given permissions. The storage and phone-state
 * checks first consult switches in PermissionFlags and report false when a switch is off, without
 * asking the system. The other permission checks call Context.checkPermission with the current
 * process and user IDs. DECODED_TEXT is built once, at class initialization, by the XOR-chained
 * hex decoder at the end of the class.
 */
package cn.zenbedex.android.probe.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import cn.zenbedex.android.probe.config.PermissionFlags;

public class PermissionChecker {

    /**
     * Computed once when the class initializes. decodeString returns either a new String or "", so
     * this field is never null.
     */
    public static final String DECODED_TEXT = decodeString("7d5c611f2e1024063900344a6a5f7d40795a79407f413f283d39362f313236273b273226293838383b", 34);

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    /**
     * A disabled flag yields false even when the system has granted the permission.
     */
    public static boolean hasStoragePermission(Context context) {
        if (!PermissionFlags.readStorageEnabled) {
            return false;
        }
        return hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
    }

    public static boolean hasPhoneStatePermission(Context context) {
        if (!PermissionFlags.readPhoneStateEnabled) {
            return false;
        }
        return hasPermission(context, "android.permission.READ_PHONE_STATE");
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSdkBelow(int level) {
        return Build.VERSION.SDK_INT < level;
    }

    /**
     * Empty varargs return false rather than a vacuous true. Otherwise each permission is checked
     * in array order.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        int index = 0;
        if (permissions.length == 0) {
            return false;
        }
        int length = permissions.length;
        int granted = 0;
        while (index < length) {
            // The first permission not granted ends the check with false.
            if (context.checkPermission(permissions[index], Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            granted++;
            index++;
        }
        return granted == length;
    }

    // Decodes a hex string whose bytes are chained with XOR against the previous byte and the given key.
    public static String decodeString(String secretKey, int key) {
            try {
                // Two hex digits make one byte, and an odd trailing character is ignored. indexOf
                // gives -1 for anything other than 0-9 and lowercase a-f.
                final int size = secretKey.length()/2;
                char[] secretArray = secretKey.toCharArray();
                byte[] secretByteArray = new byte[size];

                for (int i = 0; i < size; ++i) {
                    secretByteArray[i] = (byte) ((indexOf(secretArray[2 * i]) << 4) | (indexOf(secretArray[2 * i + 1])));
                }

                // The int key is folded with a class-specific constant and narrowed to a byte.
                // Only its low eight bits affect the XOR below.
                key = (byte)(key ^ 0X72);

                int length = secretByteArray.length;

                // The first byte uses only a fixed mask. Empty input throws here and ends in the
                // catch, which returns "".
                secretByteArray[0] ^= 0X1e;
                byte tmp = secretByteArray[0];

                // Each later byte is XORed with the key and with the previous byte's encoded
                // value, which tmp2 saves before the slot is overwritten. Decoding therefore runs
                // left to right in a single pass.
                for (int i = 1; i < length; ++i) {
                    byte tmp2 = secretByteArray[i];
                    secretByteArray[i] = (byte)(tmp ^ secretByteArray[i] ^ key);
                    tmp = tmp2;
                }
                return new String(secretByteArray, "utf-8");

            } catch (Exception e) {
                e.printStackTrace();

            }
            return "";
        }

        /**
         * Gives a hex digit's value, 0-15, from its position in the digit string.
         */
        private static int indexOf(char str) {
            String s = "0123456789abcdef";
            return s.indexOf(str);
        }

}
