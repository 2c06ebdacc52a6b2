package cn.garbevel.hqsapp.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;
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

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.setting_nv, "field 'mNavigationBar'", NavigationBar.class);
        View view = Utils.findRequiredView(source, R.id.setting_contact_rl, "field 'contactRel' and method 'onViewClick'");
        target.contactRel = Utils.castView(view, R.id.setting_contact_rl, "field 'contactRel'", RelativeLayout.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_logout_tv, "field 'tvLoginOut' and method 'onViewClick'");
        target.tvLoginOut = Utils.castView(view, R.id.setting_logout_tv, "field 'tvLoginOut'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_feedback, "field 'feedbackRel' and method 'onViewClick'");
        target.feedbackRel = Utils.castView(view, R.id.setting_feedback, "field 'feedbackRel'", RelativeLayout.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_logout_tv2, "field 'logOffRel' and method 'onViewClick'");
        target.logOffRel = Utils.castView(view, R.id.setting_logout_tv2, "field 'logOffRel'", RelativeLayout.class);
        logOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivHead'", CircleImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvMid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_about_rl, "method 'onViewClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_rl_rule, "method 'onViewClick'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_rl_srcret, "method 'onViewClick'");
        secretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_check_version_rl, "method 'onViewClick'");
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
        target.contactRel = null;
        target.tvLoginOut = null;
        target.feedbackRel = null;
        target.logOffRel = null;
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
