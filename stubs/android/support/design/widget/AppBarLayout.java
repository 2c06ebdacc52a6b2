/*
 * Stand-in for the Android support library class of this name, which SmartRefreshLayout 2.x
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * rewritten to androidx by Gradle's jetifier, which this build does not have) refers to. The support
 * library is not served; this maps the class onto its androidx successor.
 */
package android.support.design.widget;

import android.content.Context;

/**
 * Only tested for with instanceof inside a CoordinatorLayout; the app has no view of this class.
 * Its listener gets the offsets of the material AppBarLayout it is.
 */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                (bar, offset) -> listener.onOffsetChanged(this, offset));
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
