/*
 * Binds VerifyFragment's list, refresh layout and empty view by id, failing when one is missing;
 * unbind nulls them and throws if it is called twice.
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

public class VerifyFragment_ViewBinding implements Unbinder {
    private VerifyFragment target;

    @UiThread
    public VerifyFragment_ViewBinding(VerifyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cachecard, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyFragment target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyView = null;
    }
}
