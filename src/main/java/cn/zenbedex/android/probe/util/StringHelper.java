/*
 * Formats and checks text for network and byte values. It turns packed IPv4 integers and prefix
 * lengths into dotted-form strings, validates address strings against a precompiled pattern, and
 * renders byte arrays as hex. It also offers null-tolerant string tests and a splitter. The
 * separator and padding characters, and the address pattern, come from this class's own
 * decodeString, whose constants differ from those in PermissionChecker.
 */
package cn.zenbedex.android.probe.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {

    /**
     * Reads the lowest byte first: 0x0100A8C0 prints 192, 168, 0, 1 in that order, joined by
     * decoded separators. The shift sign-extends, but & 0xFF keeps each octet within 0-255.
     */
    public static String intToIp(int address) {

        return (address & 0xFF) + decodeString("65", 39) +
                ((address >> 8) & 0xFF) + decodeString("65", 23) +
                ((address >> 16) & 0xFF) + decodeString("65", 86) +
                ((address >> 24) & 0xFF);
    }

    /**
     * Compiled once when the class loads. isIpAddress requires the whole string to match, not just
     * a substring.
     */
    private static final Pattern IP_PATTERN = Pattern.compile(decodeString("152b442c2a47375f5f7e11177a0a6363625b7a7c11610d0d6f6e5735340d790c0d7e0b640c0a67177f7f5e31375a2a4343427b5a5c31412d2d4f4e7715142d592d0b65453c", 87));

    public static boolean isIpAddress(String str) {
        Matcher m = IP_PATTERN.matcher(str);
        return m.matches();
    }

    public static String prefixToMask(int prefixLength) {
        // The shift count is masked to five bits, so a shift by 32 would act as 0: a prefix of 0
        // gives the all-zero mask without shifting.
        int mask = prefixLength == 0 ? 0 : (0xFFFFFFFF << (32 - prefixLength));
        // Prints the highest byte first. A prefix of 24 gives 0xFFFFFF00, which prints the octets
        // 255, 255, 255, 0.
        return ((mask >> 24) & 0xFF) + decodeString("65", 104) +
                ((mask >> 16) & 0xFF) + decodeString("65", 101) +
                ((mask >> 8) & 0xFF) + decodeString("65", 51) +
                (mask & 0xFF);
    }

    /**
     * Each byte becomes two lowercase hex digits. A single-digit value such as 0x0f gets a decoded
     * pad character in front, and every byte is followed by a decoded separator.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer;
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        stringBuffer = new StringBuffer(bytes.length);
        for (byte b : bytes) {
            // b & 255 maps negative bytes to 128-255, so 0x80 gives "80" rather than a
            // sign-extended value.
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

    /**
     * Null and empty input are returned as given. StringBuilder.reverse keeps surrogate pairs in
     * their original order.
     */
    public static String reverseString(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return new StringBuilder(text).reverse().toString();
    }

    /**
     * Whitespace-only text counts as blank, because trim removes it before the comparison.
     */
    public static boolean isBlank(String text) {
        return text == null || "".equals(text.trim()) || text.length() == 0;
    }

    /**
     * True for a null or empty array, or when every element is null or "". A string of spaces
     * counts as non-empty.
     */
    public static boolean allEmpty(String... texts) {
        if (texts == null) {
            return true;
        }
        for (String text : texts) {
            if (text != null && !"".equals(text)) {
                if (text.length() <= 0) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a raw List of Strings and never null, and empty pieces are skipped. For example,
     * "a,,b," split on "," takes "a", drops the leading separator of ",b,", takes "b" and leaves
     * "", giving [a, b].
     */
    public static List splitString(String text, String separator) {
        ArrayList pieces = new ArrayList();
        if (text == null || text.length() == 0) {
            return pieces;
        }
        if (separator == null || separator.length() == 0) {
            pieces.add(text);
            return pieces;
        } else if (text.equals(separator)) {
            return pieces;
        } else {
            while (true) {
                int index = text.indexOf(separator);
                if (index == -1) {
                    break;
                } else if (index == 0) {
                    text = text.substring(separator.length() + index);
                } else if (index >= 1) {
                    pieces.add(text.substring(0, index));
                    text = text.substring(separator.length() + index);
                }
            }
            // A trailing remainder that is only whitespace is dropped. Whitespace pieces found
            // between separators are still kept.
            if (!isBlank(text)) {
                pieces.add(text);
            }
            return pieces;
        }
    }

// Decodes a hex string whose bytes are chained with XOR against the previous byte and the given key.
 public static String decodeString(String secretKey, int key) {
        try {
            // Uses the same scheme as PermissionChecker but with its own mask constants. The first
            // byte always differs, so a string meant for one class gives different text in the
            // other.
            final int size = secretKey.length()/2;
            char[] secretArray = secretKey.toCharArray();
            byte[] secretByteArray = new byte[size];

            for (int i = 0; i < size; ++i) {
                secretByteArray[i] = (byte) ((indexOf(secretArray[2 * i]) << 4) | (indexOf(secretArray[2 * i + 1])));
            }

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



/**
 * Value of a hex digit, or -1 for any other character.
 */
private static int indexOf(char str) {
    String s = "0123456789abcdef";
    return s.indexOf(str);
}

}
