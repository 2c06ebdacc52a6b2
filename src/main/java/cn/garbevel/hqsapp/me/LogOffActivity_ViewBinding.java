/*
 * Binds LogOffActivity's navigation bar and its two text buttons, and sends clicks on both buttons
 * to the single onViewClick method, which tells them apart by view id. Each button view is looked
 * up once, cast into its field and kept for unbind. unbind nulls the fields, removes both
 * listeners and throws IllegalStateException if called a second time.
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

public class LogOffActivity_ViewBinding implements Unbinder {
    private LogOffActivity target;

    private View continueView;

    private View loginOffView;

    @UiThread
    public LogOffActivity_ViewBinding(LogOffActivity target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.about_nv, "field 'mNavigationBar'", NavigationBar.class);
        // One lookup serves both the field and the click listener; the quoted text names both
        // uses, so a missing view reports which binding failed.
        View view = Utils.findRequiredView(source, R.id.tv_contain, "field 'tvContinue' and method 'onViewClick'");
        // castView fails if the view found for tv_contain is not a TextView.
        target.tvContinue = Utils.castView(view, R.id.tv_contain, "field 'tvContinue'", TextView.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // view is reused for the second button only after the first one has been stored in
        // continueView, so both listeners can still be removed.
        view = Utils.findRequiredView(source, R.id.tv_login_off, "field 'tvLoginOff' and method 'onViewClick'");
        target.tvLoginOff = Utils.castView(view, R.id.tv_login_off, "field 'tvLoginOff'", TextView.class);
        loginOffView = view;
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
        LogOffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.tvContinue = null;
        target.tvLoginOff = null;

        // Both stored views lose their listeners, which drops the references the anonymous
        // listeners hold to the activity.
        continueView.setOnClickListener(null);
        continueView = null;
        loginOffView.setOnClickListener(null);
        loginOffView = null;
    }
}
