package cn.garbevel.hqsapp.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.widget.CircleImageView;
import cn.lanvabex.widget.navigation.NavigationBar;

/**
 * Binds SettingsActivity's views; the eight rows and buttons all route to onViewClick, which tells
 * them apart by view id.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    private View contactView;
    private View feedbackView;
    private View aboutView;
    private View ruleView;
    private View secretView;
    private View checkVersionView;
    private View logoutView;
    private View logOffView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, 2131232065, "field 'mNavigationBar'", NavigationBar.class);
        View view = Utils.findRequiredView(source, 2131232059, "field 'contaceRel' and method 'onViewClick'");
        target.contaceRel = Utils.castView(view, 2131232059, "field 'contaceRel'", RelativeLayout.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131232062, "field 'tvLoginOut' and method 'onViewClick'");
        target.tvLoginOut = Utils.castView(view, 2131232062, "field 'tvLoginOut'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131232060, "field 'feedbackRel' and method 'onViewClick'");
        target.feedbackRel = Utils.castView(view, 2131232060, "field 'feedbackRel'", RelativeLayout.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131232063, "field 'loginOut2' and method 'onViewClick'");
        target.loginOut2 = Utils.castView(view, 2131232063, "field 'loginOut2'", RelativeLayout.class);
        logOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, 2131231107, "field 'ivHead'", CircleImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, 2131232707, "field 'tvNick'", TextView.class);
        target.tvMid = Utils.findRequiredViewAsType(source, 2131232690, "field 'tvMid'", TextView.class);
        view = Utils.findRequiredView(source, 2131232057, "method 'onViewClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131232067, "method 'onViewClick'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131232068, "method 'onViewClick'");
        secretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131232058, "method 'onViewClick'");
        checkVersionView = view;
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
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.contaceRel = null;
        target.tvLoginOut = null;
        target.feedbackRel = null;
        target.loginOut2 = null;
        target.ivHead = null;
        target.tvNick = null;
        target.tvMid = null;

        contactView.setOnClickListener(null);
        contactView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        logOffView.setOnClickListener(null);
        logOffView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        secretView.setOnClickListener(null);
        secretView = null;
        checkVersionView.setOnClickListener(null);
        checkVersionView = null;
    }
}
