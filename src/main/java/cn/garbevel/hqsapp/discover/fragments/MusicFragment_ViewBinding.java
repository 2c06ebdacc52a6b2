/*
 * Binds MusicFragment's retry text view and its click handler, and releases both in unbind.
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

public class MusicFragment_ViewBinding implements Unbinder {
  private MusicFragment target;

  private View retryView;

  @UiThread
  public MusicFragment_ViewBinding(final MusicFragment target, View source) {
    this.target = target;

    View view;
    // tv_retry is both a field and a click target, so it is found once, cast to TextView for the
    // field, and kept in retryView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryView = view;
    // Clicks pass through the debouncing listener to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
