/*
 * Rebuilds each request with a random salt, a timestamp and a simple signature over the flattened
 * body values. For hosts matched by Config.getSignHost() it also adds sign headers. The log-split
 * path gets a Digest plus a sign_sha256 Authorization, and other paths get an hmac_sha1
 * Authorization. Trace, token, device and public headers follow.
 */
package cn.talmevo.library.net.interceptor;

import android.text.TextUtils;

import app.storage.MmkvHelper;
import cn.talmevo.library.net.Config;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.utils.StringEncrypt;
import cn.talmevo.library.net.utils.Util;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Adds signing, tracing and public headers to every request; if adding them throws, the original
 * request is sent unchanged. A failure of the call itself goes to the caller.
 */
public class HeadInterceptor implements Interceptor {

    /**
     * 将非可打印ASCII字符转义为\\uXXXX形式
     */
    private String encodeHeadInfo(String headInfo) {
        StringBuffer sb = new StringBuffer();

        char c;
        for (int i = 0, len = headInfo.length(); i < len; i++) {

            c = headInfo.charAt(i);

            //unicode编码范围是0-0xffff(0-65535),
            //通常Ascii编码范围是0x20-0x7e(32-126),控制符是0x0-0x1f(0-31),
            //在这之外的是特殊字符或中文
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }


    /**
     * 读取请求体内容,无请求体时返回空字符串
     */
    private String getRequestBody(Request request) {
        String sRequestBody = "";
        try {
            // The body is written into a separate Buffer and decoded as UTF-8 unless the content
            // type names a charset. Any exception leaves the result "".
            if (request != null && request.body() != null) {
                RequestBody requestBody = request.body();
                //读取body参数
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                }
                sRequestBody = buffer.readString(charset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sRequestBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original;
        original = chain.request();
        try {

            Request.Builder builder = original.newBuilder();
            // 随机数
            String salt = Util.get64Long();
            // unix 时间戳
            long timestamp = System.currentTimeMillis();
            // 签名参数
            String sRequestBody = getRequestBody(original);

            // Appends the top-level values in sorted key order, skipping nulls and any value whose
            // text contains "{". For {"b":2,"a":"x","c":{"d":1}} this gives "x2". An empty or
            // non-object body leaves key empty, and the exception is printed and ignored.
            StringBuffer key = new StringBuffer();
            try {
                TreeMap<String, Object> map = JSON.parseObject(sRequestBody, TreeMap.class);
                for (Object keyi : map.keySet()) {
                    if (map.get(keyi) != null && !map.get(keyi).toString().contains("{")) {
                        key.append(map.get(keyi));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Continuing the example, timestamp 1000 and salt S give "x21000S" followed by the
            // literal sign key string.
            String rc_source = key.append(timestamp).append(salt).append("YOUR_SIGN_KEY").toString();


            //add sign header
            if (original.url() != null && Config.getSignHost() != null && Config.getSignHost().contains(original.url().host())) {
                String method = original.method();
                String contentMd5 = original.header("Content-MD5");
                if (TextUtils.isEmpty(contentMd5)) {
                    contentMd5 = "";
                }
                String dateStr = Util.getRFC1123();
                String contentType = "";
                if(original.body() != null && original.body().contentType() != null){
                    contentType = original.body().contentType().toString();
                }
                // Method, Content-MD5 (empty if absent), content type, RFC1123 date and salt,
                // joined by newlines, e.g. "POST\n\napplication/json; charset=utf-8\n<date>\nS".
                String string = method + "\n" + contentMd5 + "\n" + contentType + "\n" + dateStr + "\n" + salt;

                // On this path the signature covers only the date and Digest lines, and the Digest
                // is computed from the raw body text.
                if(original.url() != null && original.url().encodedPath().contains("logs/auth/callback/app/split")){
                    builder.addHeader("date", dateStr);
                    String digest = "SHA-256="+StringEncrypt.Encrypt(sRequestBody);
                    builder.addHeader("Digest", digest);
                    builder.addHeader("Authorization", "hmac username=\"hmac_log_id\",algorithm=\"hmac-sha256\",headers=\"date Digest\"," + "signature=\"" + StringEncrypt.sign_sha256("date: "+ dateStr + "\nDigest: "+ digest) + "\"");
                }else{
                    builder.addHeader("VERB", method);
                    builder.addHeader("x-signaturemethod","hmac-sha1");
                    builder.addHeader("Date", dateStr);
                    builder.addHeader("CONTENT-TYPE", contentType);
                    builder.addHeader("Authorization", StringEncrypt.hmac_sha1(string));
                }

            }

            // web 链路id
            builder.addHeader("x-b3-traceid", salt);
            // 密钥id
            builder.addHeader("X-Token-Id", NetLibary.getX_token_id());
            // 随机数
            builder.addHeader("X-Sign-Salt", salt);
            // 时间戳
            builder.addHeader("X-Sign-Timestamp", String.valueOf(timestamp));
            // 签名
            builder.addHeader("X-Sign-Value", StringEncrypt.simpleEncrypt(rc_source));

            // Uses the stored "zenbedex_session" value when Config.BLACK_BOX is empty.
            builder.addHeader("td-black-box", TextUtils.isEmpty(Config.BLACK_BOX) ? MmkvHelper.getString("zenbedex_session") : Config.BLACK_BOX);

            builder.addHeader("shumeng-did", Config.SHUMENG_BLACK_BOX);

            // Added last with addHeader, which appends, so a name already set above is sent twice
            // rather than replaced.
            if (Config.getPublicHead() != null && !Config.getPublicHead().isEmpty()) {
                Set<Map.Entry<String, String>> entries = Config.getPublicHead().entrySet();
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    builder.addHeader(next.getKey(), next.getValue());
                }
            }
            return chain.proceed(builder.build());
        } catch (IOException e) {
            // The signed call failed (a timeout, a refused connection): it is not sent again.
            throw e;
        } catch (Exception e) {
            // Non-IO exceptions, such as a null header value rejected by the builder, make the
            // original unsigned request go out instead.
            return chain.proceed(original);
        }
    }
}
