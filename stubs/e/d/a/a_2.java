/*
 * Stand-in for OkGo's entry class com.lzy.okgo.OkGo, in the obfuscated form the app calls
 * (not served): a(url) is OkGo.get(url).
 */
package e.d.a;

import com.lzy.okgo.request.GetRequest;

public class a_2 {
    public static <T> GetRequest<T> a(String url) {
        return new GetRequest<>(url);
    }
}
