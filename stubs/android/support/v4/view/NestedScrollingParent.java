/*
 * Stand-in for the Android support library class of this name, which SmartRefreshLayout 2.x
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * rewritten to androidx by Gradle's jetifier, which this build does not have) refers to. The support
 * library is not served; this maps the class onto its androidx successor.
 */
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
