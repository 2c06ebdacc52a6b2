/*
 * Adds a dnsjava lookup path to the system lookup, used for hosts registered through
 * addErrorUrlToList. Registration takes a full URL and stores only its host. The first such lookup
 * on an instance sets dnsjava's default resolver, which is global.
 */
package cn.talmevo.library.net.dns;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xbill.DNS.Address;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

/**
 * Hosts that previously failed are resolved once through the DNS server that the system property
 * xng.dns.server names (114.114.114.114 without it), then removed so later lookups use the system
 * resolver again.
 */
public class XngDns extends HttpDns {
    /**
     * Public so other code can name the default resolver address.
     */
    public static final String DNSSERVER114 = "114.114.114.114";
    private static final String DNSSERVERGOOGLE = "8.8.8.8";
    private static final String DNSSERVERGOOGLE2 = "8.8.4.4";
    private static final String DNSSERVERAMAZON = "205.251.198.30";
    /**
     * Static and synchronized, shared by all instances and connections; holds host names, not full
     * URLs.
     */
    protected static List<String> tryErrorUrlsList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Kept per instance, while the resolver it guards is dnsjava's global default, so each new
     * instance sets that default again on its first dnsjava lookup.
     */
    private boolean mInitialized;

    public static void addErrorUrlToList(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // URI.create throws on a malformed URL and the exception is ignored. A URL without
                // a host, or a host already listed, adds nothing.
                URI uri = URI.create(url);
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host) && !tryErrorUrlsList.contains(host)) {
                    tryErrorUrlsList.add(host);
                }
            } catch (Exception e) {
            }
        }
    }

    private void init() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        try {
            // With no system property set, this resolves through 114.114.114.114. A failure here
            // is ignored, and because mInitialized is already true the setup is not tried again.
            SimpleResolver sr_GOOGLE = new SimpleResolver(System.getProperty("xng.dns.server", DNSSERVER114));
            ExtendedResolver er = new ExtendedResolver(new Resolver[]{sr_GOOGLE});
            Lookup.setDefaultResolver(er);
        } catch (Exception e) {
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) {
        if (!tryErrorUrlsList.isEmpty() && tryErrorUrlsList.contains(hostname)) {
            try {
                init();
                long start = System.currentTimeMillis();
                // Address.getByName returns one address, so the list always has exactly one entry.
                List<InetAddress> list = Collections.singletonList(Address.getByName(hostname));
                recordDns(hostname, list, System.currentTimeMillis() - start);
                // The host is removed only after a success. If the lookup throws, it stays listed
                // and the next lookup tries dnsjava again.
                tryErrorUrlsList.remove(hostname);
                return list;
            } catch (Exception e) {
            }
        }
        // Unlisted hosts, and listed hosts whose dnsjava lookup failed, go to the system resolver.
        return super.lookup(hostname);
    }
}
