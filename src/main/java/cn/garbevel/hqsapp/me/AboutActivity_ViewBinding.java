/*
 * Connects AboutActivity's annotated fields to views found under the given root and sends logo
 * clicks to onViewClick; unbind undoes both. Bindings can be cleared only once: a second unbind
 * throws IllegalStateException, because target is already null.
 */
package cn.garbevel.hqsapp.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;
import cn.lanvabex.widget.navigation.NavigationBar;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Kept so that unbind can detach the click listener from the logo view.
     */
    private View clickListenerView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name goes into the error message.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.about_nv, "field 'mNavigationBar'", NavigationBar.class);
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.about_version_tv, "field 'mVersionTv'", TextView.class);
        target.mBuildTv = Utils.findRequiredViewAsType(source, R.id.about_build, "field 'mBuildTv'", TextView.class);
        target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mTvChannel'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.about_logo_iv, "method 'onViewClick'");
        clickListenerView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it let through, so
        // fast logo taps can reach onViewClick fewer times than they were tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mVersionTv = null;
        target.mBuildTv = null;
        target.mTvChannel = null;

        // Removing the listener drops the anonymous listener's reference to the activity once the
        // bindings are cleared.
        clickListenerView.setOnClickListener(null);
        clickListenerView = null;
    }
}
