/*
 * Stand-in for the Android support library class of this name, which SmartRefreshLayout 2.x
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * rewritten to androidx by Gradle's jetifier, which this build does not have) refers to. The support
 * library is not served; this maps the class onto its androidx successor.
 */
package android.support.v7.widget;

import android.content.Context;

/** Only tested for with instanceof (then flung); the app's lists are androidx RecyclerViews. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
