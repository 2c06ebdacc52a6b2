/*
 * ButterKnife binding that fills VideoActivity.mFragment from the inflated view and clears it
 * again on unbind.
 */
package cn.garbevel.hqsapp.video;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // This is a required lookup, so a layout without R.id.fragment, or with another view type
    // there, fails here rather than later.
    target.mFragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Dropping the target first makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragment = null;
  }
}
