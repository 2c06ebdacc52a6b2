/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served).
 * Runs no local proxy: getProxyUrl(url) gives the file:// address of the copy kept in the
 * cache folder when one is there, and the url itself otherwise, so the player streams it.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        cacheRoot = new File(context.getCacheDir(), "video-cache");
    }

    /** The address to play url from: the cached copy (named by the url's MD5, as the library does) or url. */
    public String getProxyUrl(String url) {
        if (url == null) {
            return null;
        }
        File cached = new File(cacheRoot, md5(url));
        return cached.isFile() ? Uri.fromFile(cached).toString() : url;
    }

    private static String md5(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
