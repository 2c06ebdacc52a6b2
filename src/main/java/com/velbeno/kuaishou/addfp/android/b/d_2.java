/*
 * Five static helpers, each passing one value from com.kwad.sdk.c.b_2.nr() into a new c_2 and
 * returning c_2.a with the bForce flag unchanged.
 */
package com.velbeno.kuaishou.addfp.android.b;

public class d_2 {
    public static String a(boolean bForce) {
        return new c_2(com.kwad.sdk.c.b_2.nr().ng()).a(bForce);
    }

    public static String b(boolean bForce) {
        return new c_2(com.kwad.sdk.c.b_2.nr().nf()).a(bForce);
    }

    public static String c(boolean bForce) {
        return new c_2(com.kwad.sdk.c.b_2.nr().nh()).a(bForce);
    }

    public static String d(boolean bForce) {
        return new c_2(com.kwad.sdk.c.b_2.nr().getOaid()).a(bForce);
    }

    public static String e(boolean bForce) {
        return new c_2(com.kwad.sdk.c.b_2.nr().getIccId()).a(bForce);
    }
}
