/*
 * Connects a WithDrawFragment to the views of its inflated layout. It finds each required view by
 * id, stores typed references in the fragment's fields, and sends clicks on six views to the
 * fragment's single onViewClick. Three of those clickable views are also fields, while tv_with,
 * tv_set and iv_go_answer serve only as click targets. The six click views are kept here so that
 * unbind can detach their listeners. unbind may run only once, and afterwards every bound field on
 * the fragment is null.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;
import cn.lanvabex.widget.CircleImageView;

public class WithDrawFragment_ViewBinding implements Unbinder {

    private WithDrawFragment target;

    /**
     * Each holds a view whose click listener this class set, so that unbind can remove it; the
     * last three are not stored anywhere on the fragment.
     */
    private View retryClickView;
    private View recordClickView;
    private View goAnswerClickView;
    private View withClickView;
    private View setClickView;
    private View goAnswerIconClickView;

    @UiThread
    public WithDrawFragment_ViewBinding(final WithDrawFragment target, View source) {
        this.target = target;

        View view;
        // Each clickable view is looked up once, then typed with Utils.castView, so the same view
        // serves as both the field and the click source.
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClick'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        retryClickView = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until the main thread re-enables clicking, so a fast double tap reaches onViewClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click view calls the same onViewClick with the clicked view, so the
                // fragment has to tell them apart by id.
                target.onViewClick(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one step.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'mRecyclerView'", RecyclerView.class);
        // viewStatus is bound as a plain View, so no cast is needed.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClick'");
        target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
        recordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tvMid'", TextView.class);
        target.tvLeval = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLeval'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvFreeDes = Utils.findRequiredViewAsType(source, R.id.tv_free_des, "field 'tvFreeDes'", TextView.class);
        target.tvFreeMoney = Utils.findRequiredViewAsType(source, R.id.tv_free_money, "field 'tvFreeMoney'", TextView.class);
        target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
        target.mProgressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'mProgressNum'", ProgressBar.class);
        target.mProgressWith = Utils.findRequiredViewAsType(source, R.id.progress_with, "field 'mProgressWith'", ProgressBar.class);
        target.tvProgressRate = Utils.findRequiredViewAsType(source, R.id.tv_progress_rate, "field 'tvProgressRate'", TextView.class);
        target.tvWithDes = Utils.findRequiredViewAsType(source, R.id.tv_with_des, "field 'tvWithDes'", TextView.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
        target.tvCurrentFree = Utils.findRequiredViewAsType(source, R.id.tv_current_free, "field 'tvCurrentFree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_answer, "field 'tvGoAnswer' and method 'onViewClick'");
        target.tvGoAnswer = Utils.castView(view, R.id.tv_go_answer, "field 'tvGoAnswer'", TextView.class);
        goAnswerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // These three are looked up only for their listeners, so the description names just the
        // method and no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_with, "method 'onViewClick'");
        withClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "method 'onViewClick'");
        setClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_go_answer, "method 'onViewClick'");
        goAnswerIconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WithDrawFragment target = this.target;
        // A second call throws because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no views, and any later use of these fields gives a
        // NullPointerException.
        target.tvRetry = null;
        target.mRecyclerView = null;
        target.viewStatus = null;
        target.tvRecord = null;
        target.tvMid = null;
        target.tvLeval = null;
        target.ivHead = null;
        target.tvFreeDes = null;
        target.tvFreeMoney = null;
        target.tvNeedNum = null;
        target.mProgressNum = null;
        target.mProgressWith = null;
        target.tvProgressRate = null;
        target.tvWithDes = null;
        target.tvCondition = null;
        target.tvCurrentFree = null;
        target.tvGoAnswer = null;

        // Removing the listeners also drops the anonymous listener objects and the fragment
        // reference each one captured.
        retryClickView.setOnClickListener(null);
        retryClickView = null;
        recordClickView.setOnClickListener(null);
        recordClickView = null;
        goAnswerClickView.setOnClickListener(null);
        goAnswerClickView = null;
        withClickView.setOnClickListener(null);
        withClickView = null;
        setClickView.setOnClickListener(null);
        setClickView = null;
        goAnswerIconClickView.setOnClickListener(null);
        goAnswerIconClickView = null;
    }
}
