/*
 * Binds MineFragment's header views and six clickable rows from its inflated layout and undoes
 * that in unbind. Each row gets a debouncing click listener that forwards to the fragment's single
 * onViewClick, which tells rows apart by view id. The row views are kept in fields only so unbind
 * can remove their listeners. unbind must run once, because a second call throws.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;
import cn.lanvabex.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  private MineFragment target;

  private View userAgreementView;

  private View privacyView;

  private View accountCancelView;

  private View aboutView;

  private View contactView;

  private View logoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each row lookup before the view is stored in its own field.
    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'viewStatus'");
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.ivUserHeader, "field 'ivUserHeader'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvMid = Utils.findRequiredViewAsType(source, R.id.tvMid, "field 'tvMid'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_Service, "field 'tvService'", TextView.class);
    // The message names the method because these ids bind only a click handler, not a field.
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'onViewClick'");
    userAgreementView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself on the main thread, in addition to the fragment's own fast-click checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountCancel, "method 'onViewClick'");
    accountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onViewClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onViewClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind again throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.ivUserHeader = null;
    target.tvNick = null;
    target.tvMid = null;
    target.tvService = null;

    // Listeners are detached before the references are dropped so the rows stop calling into the
    // released fragment.
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
