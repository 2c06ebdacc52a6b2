package com.velbeno.kuaishou.addfp.android.b;

/**
 * Holds one value read from the SDK and hands it back.
 */
public class c_2 {
    private final String value;

    public c_2(String value) {
        this.value = value;
    }

    public String a(boolean bForce) {
        return value;
    }
}
