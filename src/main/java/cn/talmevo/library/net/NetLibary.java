package cn.talmevo.library.net;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import cn.talmevo.library.net.broadcast.XngNetReceiver;
import cn.talmevo.library.net.callbacks.NetGeneralErrorCallback;
import cn.talmevo.library.net.callbacks.NetworkChangeCallback;

import java.util.List;

/**
 * Entry of the network library: the app calls init once at start; requests read the context, the
 * main-thread handler that callbacks are posted on, the session token and the library callbacks
 * from here.
 */
public class NetLibary {
    private static NetLibary instance;
    public static String oaid = "";
    private static String userToken = "";
    private static String x_token_id = "";
    private static String channel = "";
    private static boolean showLog;

    private Context context;
    private Handler handler;
    private NetGeneralErrorCallback netGeneralErrorCallback;
    private NetworkChangeCallback networkChangeCallback;

    public static synchronized NetLibary getInstance() {
        if (instance == null) {
            instance = new NetLibary();
        }
        return instance;
    }

    /**
     * Keeps the application context, posts callbacks to the main thread from now on and starts
     * listening for connectivity changes.
     */
    public void init(Context context, String channel, boolean showLog) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
        NetLibary.channel = channel;
        NetLibary.showLog = showLog;
        this.context.registerReceiver(new XngNetReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public NetGeneralErrorCallback getNetGeneralErrorCallback() {
        return netGeneralErrorCallback;
    }

    public void setNetGeneralErrorCallback(NetGeneralErrorCallback callback) {
        netGeneralErrorCallback = callback;
    }

    public NetworkChangeCallback getIHNetworkChangeCallback() {
        return networkChangeCallback;
    }

    public void setIHNetworkChangeCallback(NetworkChangeCallback callback) {
        networkChangeCallback = callback;
    }

    /**
     * Hosts whose requests also carry the HMAC signature headers (HeadInterceptor).
     */
    public void setSignHost(List<String> hosts) {
        Config.setSignHost(hosts);
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void setUserToken(String token) {
        userToken = token;
    }

    public static String getX_token_id() {
        return x_token_id;
    }

    public static void setX_token_id(String tokenId) {
        x_token_id = tokenId;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getOaid() {
        return oaid;
    }
}
