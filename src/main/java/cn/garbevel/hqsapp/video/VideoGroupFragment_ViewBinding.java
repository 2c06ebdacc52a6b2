/*
 * ButterKnife binding for VideoGroupFragment. The constructor looks up the tab layout, the pager
 * and the status-bar spacer in the inflated view, and unbind sets them back to null so the
 * fragment holds no views after teardown.
 */
package cn.garbevel.hqsapp.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

import com.androidkun.xtablayout.XTabLayout;

public class VideoGroupFragment_ViewBinding implements Unbinder {
  private VideoGroupFragment target;

  @UiThread
  public VideoGroupFragment_ViewBinding(VideoGroupFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The spacer is bound as a plain View because it is only resized and never cast.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status_discover_fragment, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGroupFragment target = this.target;
    // unbind works only once: the target reference is dropped before the fields are cleared, and a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.viewStatus = null;
  }
}
