/*
 * Resolves host names with OkHttp's system DNS and times each lookup. The first address is logged
 * together with the elapsed milliseconds. A failed lookup is logged and gives an empty list
 * instead of an exception.
 */
package cn.talmevo.library.net.dns;

import cn.talmevo.third.xlog.xLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class HttpDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) {
        xLog.v("xng_net", "lookup:" + hostname);
        try {
            long start = System.currentTimeMillis();
            List<InetAddress> addressList = Dns.SYSTEM.lookup(hostname);
            recordDns(hostname, addressList, System.currentTimeMillis() - start);
            return addressList;
        } catch (Exception e) {
            xLog.v("xng_net", "lookup error:" + e.toString());
            // An empty list takes the place of the lookup exception, so the caller gets no
            // addresses and nothing is thrown.
            return new ArrayList<>();
        }
    }

    /**
     * Shared with subclasses; logs nothing for a null or empty list.
     */
    protected void recordDns(String hostname, List<InetAddress> addressList, long timeConsuming) {
        if (addressList != null && !addressList.isEmpty()) {
            xLog.v("xng_net", hostname + "-> " + addressList.get(0).getHostAddress() + "dns timeConsuming ->" + timeConsuming);
        }
    }
}
