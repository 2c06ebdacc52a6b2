/*
 * Looks up the fragment's recycler view, refresh layout and empty view by id and assigns them to
 * its fields. It fails at bind time if any of them is missing or has another type. unbind nulls
 * these fields and throws if it is called a second time.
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

public class DoubleListVideoFragment_ViewBinding implements Unbinder {
  private DoubleListVideoFragment target;

  @UiThread
  public DoubleListVideoFragment_ViewBinding(DoubleListVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout without
    // one of these views fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The mSmartRefreshLayout field is bound to the view with id mRefreshLayout, whose name
    // differs from the field's.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleListVideoFragment target = this.target;
    // Clearing target right after this check makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's null checks skip work on views that are gone.
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;
  }
}
