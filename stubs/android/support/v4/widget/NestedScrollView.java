/*
 * Stand-in for the Android support library class of this name, which SmartRefreshLayout 2.x
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * rewritten to androidx by Gradle's jetifier, which this build does not have) refers to. The support
 * library is not served; this maps the class onto its androidx successor.
 */
package android.support.v4.widget;

import android.content.Context;

/** Only tested for with instanceof (then flung); the app has no view of this class. */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
