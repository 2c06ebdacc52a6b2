/*
 * Binds TaskFragment's views by id and routes retry clicks through a debouncing listener to
 * onViewClick. unbind nulls those fields and removes the listener, and a second unbind throws.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

public class TaskFragment_ViewBinding implements Unbinder {
    private TaskFragment target;

    /**
     * Kept so that unbind can remove the click listener from the retry view.
     */
    private View retryView;

    @UiThread
    public TaskFragment_ViewBinding(final TaskFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_tasks, "field 'mRecyclerView'", RecyclerView.class);
        // The retry view is looked up once and serves as both the tvRetry field and the click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClick'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskFragment target = this.target;
        // target is nulled first, so a repeated call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvRetry = null;
        target.tvEmpty = null;
        target.viewStatus = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
