/*
 * Lists the user's withdrawal records page by page, with pull-to-refresh and load-more. Both
 * gestures ask DiscoverRepository for a page belonging to the stored mid, and the shared
 * refreshing flag tells the single onSuccess/onError pair whether a result replaces the list or is
 * appended to it. The records list is owned here and shared with the adapter, so it is changed in
 * place and each change is followed by notifyDataSetChanged.
 */
package cn.garbevel.hqsapp.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.WithRewardBean;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.signin.adapter.WithDrawRecordAdapter;
import cn.garbevel.hqsapp.widget.SpaceItemDecoration;
import cn.talmevo.common.base.BaseFragmentActivity;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.lanvabex.widget.navigation.NavigationBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class WithDrawRecordActivity extends BaseFragmentActivity implements DiscoverRepository.DataCallback<WithRewardBean> {

    @BindView(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_null)
    TextView mEmptyView;
    /**
     * The adapter holds this same instance, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<WithRewardBean.DataBean> records = new ArrayList<>();
    private WithDrawRecordAdapter adapter;
    /**
     * True while a first-page reload is pending; the callbacks use it to choose between replacing
     * and appending.
     */
    private boolean refreshing = false;
    /**
     * One-based number of the page most recently requested.
     */
    private int page = 1;
    private DiscoverRepository presenter;

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.px_32)));
        adapter = new WithDrawRecordAdapter(this, records);
        mRecyclerView.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshListener(this::onRefresh);
        mSmartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this,R.color.page_bg_color,false);
        presenter = new DiscoverRepository();
        mNavigationBar.setOnBackClickListener(v -> onBackPressed());
        initList();
        // Set before the first request so that its result replaces the list.
        refreshing = true;
        mSmartRefreshLayout.autoRefresh();
        // The callback is registered before the request is made, so the result reaches onSuccess
        // or onError.
        presenter.setWithRewardCallback(this);
        presenter.loadWithRewardById(1, UserSession.getMid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Goes back to the first page; its result clears and refills the list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        page = 1;
        presenter.loadWithRewardById(page, UserSession.getMid());
    }

    /**
     * Moves to the next page; onError undoes the increment if the request fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        page++;
        presenter.loadWithRewardById(page, UserSession.getMid());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discover_activity_with_draw_record;
    }

    @Override
    protected String getPageName() {
        return "withdrawReportPage";
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onSuccess(WithRewardBean withRewardBean) {
        // Refresh result: missing or empty data hides the list and shows the empty text in its
        // place.
        if (refreshing) {
            if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
            this.records.clear();
            if (withRewardBean != null && withRewardBean.getData() != null && withRewardBean.getData().size() > 0) {
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                records.addAll(withRewardBean.getData());
            } else {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.setVisibility(View.GONE);
                }
                mEmptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (withRewardBean != null && withRewardBean.getData() != null) {
                // Fewer than 15 entries is taken as the last page, which turns load-more off. For
                // example, 15 entries keep it on, while 7 end it.
                if (withRewardBean.getData().size() < 15) {
                    if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMore();
                }

                this.records.addAll(withRewardBean.getData());
            } else {
                // Missing data also ends load-more.
                if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError(String error) {
        // A failed refresh closes the header as failed and leaves the current records unchanged.
        if (refreshing) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishRefresh(false);
            }
        } else {
            if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMore(false);
            // The failed page is asked for again by the next load-more.
            page--;
        }
        // Reset so that later results count as load-more until a refresh sets the flag again.
        refreshing = false;
    }

}
