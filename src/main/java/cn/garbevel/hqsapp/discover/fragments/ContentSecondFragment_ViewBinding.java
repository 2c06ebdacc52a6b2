/*
 * Binds the fragment's tab layout, pager and status-bar view from an inflated layout in
 * ButterKnife's binding style, and clears those fields again on unbind.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

import com.androidkun.xtablayout.XTabLayout;

public class ContentSecondFragment_ViewBinding implements Unbinder {
  private ContentSecondFragment target;

  @UiThread
  public ContentSecondFragment_ViewBinding(ContentSecondFragment target, View source) {
    this.target = target;

    // A missing id makes the required lookup throw an exception naming the field, so a layout
    // change fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentSecondFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.viewStatus = null;
  }
}
