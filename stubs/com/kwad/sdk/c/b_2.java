/*
 * Stand-in for the Kuaishou ad SDK's device-id holder (com.kwad.sdk.c.b_2), which is not served.
 * It reads no ids from the device: each value is empty until the host program sets it.
 */
package com.kwad.sdk.c;

public class b_2 {
    private static final b_2 instance = new b_2();

    public String ng = "";
    public String nf = "";
    public String nh = "";
    public String oaid = "";
    public String iccId = "";

    public static b_2 nr() {
        return instance;
    }

    public String ng() {
        return ng;
    }

    public String nf() {
        return nf;
    }

    public String nh() {
        return nh;
    }

    public String getOaid() {
        return oaid;
    }

    public String getIccId() {
        return iccId;
    }
}
