package com.velbeno.kuaishou.addfp.android.b;

import static org.junit.Assert.assertEquals;

import com.kwad.sdk.c.b_2;

import org.junit.Test;

public class KuaishouIdsTest {

    @Test
    public void eachGetterReturnsItsValue() {
        b_2 ids = b_2.nr();
        ids.ng = "ng";
        ids.nf = "nf";
        ids.nh = "nh";
        ids.oaid = "oaid";
        ids.iccId = "icc";

        assertEquals("ng", d_2.a(false));
        assertEquals("nf", d_2.b(true));
        assertEquals("nh", d_2.c(false));
        assertEquals("oaid", d_2.d(false));
        assertEquals("icc", d_2.e(true));
    }
}
