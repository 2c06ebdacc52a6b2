package cn.talmevo.library.net.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.SimpleResolver;

import testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class XngDnsTest {

    @Test
    public void aFailedHostIsResolvedOnceThroughTheSetDnsServer() throws Exception {
        TestServer.start();
        XngDns.addErrorUrlToList("http://127.0.0.1:9/hqs/x");
        assertTrue(XngDns.tryErrorUrlsList.contains("127.0.0.1"));

        assertEquals("127.0.0.1", new XngDns().lookup("127.0.0.1").get(0).getHostAddress());

        assertFalse(XngDns.tryErrorUrlsList.contains("127.0.0.1"));
        InetSocketAddress dnsServer = ((SimpleResolver) ((ExtendedResolver) Lookup.getDefaultResolver()).getResolvers()[0]).getAddress();
        assertEquals("127.0.0.1", dnsServer.getAddress().getHostAddress());
    }
}
