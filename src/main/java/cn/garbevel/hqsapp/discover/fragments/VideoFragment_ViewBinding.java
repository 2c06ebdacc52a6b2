/*
 * Looks up the three views that VideoFragment marks with @BindView inside the given root view and
 * stores them in its fields, then sets those fields back to null on unbind.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    @UiThread
    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if an id is missing or the view has another type,
        // and the quoted description goes into that error, so a layout mismatch shows up here
        // rather than as a null field later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // A second unbind throws instead of running twice; target is cleared first so this binding
        // no longer refers to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyView = null;
    }
}
