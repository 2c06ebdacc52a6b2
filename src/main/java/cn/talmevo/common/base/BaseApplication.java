package cn.talmevo.common.base;

import android.app.Application;
import android.content.Context;

/**
 * The application the core library runs in; the app's own Application extends it. Toasts, image
 * loading and the utils reach the application context through getInstance().
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set as soon as the context is attached, so the subclass's own onCreate can already use it.
        instance = this;
    }
}
