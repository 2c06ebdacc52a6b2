package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * Taps a view whose click ButterKnife binds with DebouncingOnClickListener. That listener ignores
 * every click until a message it posts on the main looper turns clicks on again; Robolectric drops
 * the messages left at the end of a test, so a tap in an earlier test can leave clicks off.
 */
public final class Taps {
    public static void tap(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
