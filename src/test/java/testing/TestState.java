package testing;

import android.content.Context;

import app.storage.MmkvHelper;
import cn.talmevo.library.net.Config;
import cn.talmevo.library.net.NetLibary;

import java.lang.reflect.Field;
import java.util.Map;

import server.UserState;

/**
 * Puts back the static state that Robolectric keeps across the tests of one JVM.
 */
public final class TestState {

    /** Storage, the network library's session and settings, and the stand-in server's users. */
    public static void reset(Context context) throws Exception {
        forgetOpenStores();
        MmkvHelper.init(context, false);
        Config.setIPV4(true);
        NetLibary.setUserToken("");
        NetLibary.getInstance().setNetGeneralErrorCallback(null);
        NetLibary.getInstance().setIHNetworkChangeCallback(null);
        UserState.clear();
    }

    /** MmkvHelper keeps its stores for the life of the process: a new process starts without them. */
    public static void forgetOpenStores() throws Exception {
        Field field = MmkvHelper.class.getDeclaredField("instances");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }
}
