package cn.zenbedex.android.probe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.zenbedex.android.shell.FMAgent;

public class UsbReceiver extends BroadcastReceiver {

    // Decodes a hex string whose bytes are XOR-chained with the previous byte and a key.
    public static String decode(String encoded, int key) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[len];

            for(int i = 0; i < len; ++i) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]);
                int value = high << 4 | "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte)value;
            }

            // The key is combined with a fixed constant before use, so callers pass the raw key.
            byte mask = (byte)(key ^ 116);
            int length = bytes.length;
            int limit = length - 0;
            // The first byte uses its own constant and no chaining. An empty input fails here and
            // falls through to the catch, returning "".
            byte prev = bytes[0];
            bytes[0] = (byte)(prev ^ 74);
            prev = bytes[0];
            int index = 1;

            while(true) {
                if (index >= limit) {
                    return new String(bytes, "utf-8");
                }

                byte current = bytes[index];
                // Chaining uses the still-encoded previous byte, not the decoded one, so the
                // original must be kept before overwriting.
                byte original = bytes[index];
                current = (byte)(current ^ prev ^ mask);
                bytes[index] = current;
                prev = original;
                ++index;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as disconnected.
        FMAgent.usbConnected = intent.getBooleanExtra(decode("2906620669007e117f", 126), false);
    }
}
