/*
 * Connects XngWebViewActivity's three view fields to the views with matching ids inside source,
 * and clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package cn.garbevel.hqsapp.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;
import cn.lanvabex.widget.navigation.NavigationBar;

public class XngWebViewActivity_ViewBinding implements Unbinder
{
    private XngWebViewActivity target;

    @UiThread
    public XngWebViewActivity_ViewBinding(XngWebViewActivity target, View source)
    {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", NavigationBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        XngWebViewActivity target = this.target;
        // The target is dropped before the fields are cleared, so a second unbind throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mProgressBar = null;
        target.mWebView = null;
    }
}
