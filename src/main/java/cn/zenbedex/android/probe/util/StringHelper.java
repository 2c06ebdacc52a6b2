package cn.zenbedex.android.probe.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {

    public static String intToIp(int i) {

        // The lowest byte is printed first, so a little-endian address int reads in dotted order.
        return (i & 0xFF) + decodeString("65", 39) +
                ((i >> 8) & 0xFF) + decodeString("65", 23) +
                ((i >> 16) & 0xFF) + decodeString("65", 86) +
                ((i >> 24) & 0xFF);
    }

    private static final Pattern IP_PATTERN = Pattern.compile(decodeString("152b442c2a47375f5f7e11177a0a6363625b7a7c11610d0d6f6e5735340d790c0d7e0b640c0a67177f7f5e31375a2a4343427b5a5c31412d2d4f4e7715142d592d0b65453c", 87));

    public static boolean isIpAddress(String str) {
        Matcher m = IP_PATTERN.matcher(str);
        return m.matches();
    }

    public static String prefixToMask(int prefixLength) {
        // The shift count is masked to five bits, so a shift by 32 would act as 0: a prefix of 0
        // gives the all-zero mask without shifting.
        int mask = prefixLength == 0 ? 0 : (0xFFFFFFFF << (32 - prefixLength));
        // The octets are printed from the highest byte down. For example, a prefix of 24 gives a
        // mask of 0xFFFFFF00.
        return ((mask >> 24) & 0xFF) + decodeString("65", 104) +
                ((mask >> 16) & 0xFF) + decodeString("65", 101) +
                ((mask >> 8) & 0xFF) + decodeString("65", 51) +
                (mask & 0xFF);
    }

    public static String bytesToHex(byte[] bArr) {
        StringBuffer stringBuffer;
        if (bArr == null || bArr.length == 0) {
            return "";
        }
        stringBuffer = new StringBuffer(bArr.length);
        for (byte b : bArr) {
            // Masking with 255 keeps negative bytes as two hex digits, and single digits get a
            // prefix.
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                stringBuffer.append(decodeString("7b", 116));
                stringBuffer.append(hexString);
            } else {
                stringBuffer.append(hexString);
            }
            stringBuffer.append(decodeString("71", 32));
        }
        // The last separator is dropped; an empty array returned "" above.
        return String.valueOf(stringBuffer.substring(0, stringBuffer.length() - 1));

    }

    public static String reverseString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return new StringBuilder(str).reverse().toString();
    }

    public static boolean isBlank(String str) {
        // A string that is only whitespace counts as blank.
        return str == null || "".equals(str.trim()) || str.length() == 0;
    }

    public static boolean allEmpty(String... strArr) {
        if (strArr == null) {
            return true;
        }
        for (String str : strArr) {
            // Only null and empty strings count as empty, so whitespace makes the result false.
            if (str != null && !"".equals(str)) {
                if (str.length() <= 0) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    public static List splitString(String str, String str2) {
        ArrayList arrayList = new ArrayList();
        if (str == null || str.length() == 0) {
            return arrayList;
        }
        if (str2 == null || str2.length() == 0) {
            arrayList.add(str);
            return arrayList;
        } else if (str.equals(str2)) {
            return arrayList;
        } else {
            while (true) {
                int indexOf = str.indexOf(str2);
                if (indexOf == -1) {
                    break;
                } else if (indexOf == 0) {
                    // A leading or repeated separator is skipped, so no empty pieces are added.
                    str = str.substring(str2.length() + indexOf);
                } else if (indexOf >= 1) {
                    arrayList.add(str.substring(0, indexOf));
                    str = str.substring(str2.length() + indexOf);
                }
            }
            // A blank trailing piece is dropped, but blank middle pieces are kept.
            if (!isBlank(str)) {
                arrayList.add(str);
            }
            return arrayList;
        }
    }

// Decodes a hex string whose bytes are chained with XOR against the previous byte and the given key.
 public static String decodeString(String secretKey, int key) {
        try {
            final int size = secretKey.length()/2;
            char[] secretArray = secretKey.toCharArray();
            byte[] secretByteArray = new byte[size];

            for (int i = 0; i < size; ++i) {
                secretByteArray[i] = (byte) ((indexOf(secretArray[2 * i]) << 4) | (indexOf(secretArray[2 * i + 1])));
            }

            // Same chained XOR as PermissionChecker, with different key and seed constants, so
            // strings are not portable between the two classes.
            key = (byte)(key ^ 0xa);

            int length = secretByteArray.length;

            secretByteArray[0] ^= 0X4b;
            byte tmp = secretByteArray[0];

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



private static int indexOf(char str) {
    String s = "0123456789abcdef";
    return s.indexOf(str);
}

}
