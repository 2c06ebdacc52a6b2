/*
 * Attaches WithDrawRecordActivity's navigation bar, list, refresh layout and empty text to the
 * views with matching ids under the given root, following ButterKnife's Unbinder contract. Each
 * lookup has to succeed or construction fails. unbind sets the four fields and the kept target to
 * null, so the activity must not touch those views afterwards, and calling unbind a second time
 * throws IllegalStateException.
 */
package cn.garbevel.hqsapp.signin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;
import cn.lanvabex.widget.navigation.NavigationBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WithDrawRecordActivity_ViewBinding implements Unbinder {
    private WithDrawRecordActivity target;

    @UiThread
    public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // tv_null is the text shown in place of the list when a refresh returns no records.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNavigationBar = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyView = null;
    }
}
