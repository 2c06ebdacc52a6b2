/*
 * ButterKnife binding for VideoNewFragment. The constructor fills the recycler, the refresh
 * layout, the empty view and the back control from the inflated view, and unbind clears them. The
 * fragment checks mSmartRefreshLayout and mEmptyView for null in its repository callbacks, so a
 * load that finishes after unbind leaves those two views alone.
 */
package cn.garbevel.hqsapp.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoNewFragment_ViewBinding implements Unbinder {
  private VideoNewFragment target;

  @UiThread
  public VideoNewFragment_ViewBinding(VideoNewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_new_video, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view_discover, "field 'mEmptyView'", TextView.class);
    // Bound as a TextView, so the layout's iv_back view must be a TextView or this lookup fails.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;
    target.mBackTv = null;
  }
}
