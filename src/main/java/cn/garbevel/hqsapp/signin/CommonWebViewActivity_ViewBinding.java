/*
 * Connects CommonWebViewActivity's three view fields to views looked up by id under the given
 * root, following ButterKnife's Unbinder contract. The constructor fills the fields, and unbind
 * sets them and the kept target to null; a second unbind throws IllegalStateException.
 */
package cn.garbevel.hqsapp.signin;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;
import cn.lanvabex.widget.navigation.NavigationBar;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
    private CommonWebViewActivity target;

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNavigationBar = null;
        target.mProgressBar = null;
        target.mWebView = null;
    }
}
