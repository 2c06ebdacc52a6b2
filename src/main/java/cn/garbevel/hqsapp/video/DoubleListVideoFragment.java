/*
 * Shows the recommended videos of one topic in a two-column grid, with pull-to-refresh and
 * load-more. The topic comes from the arguments set by newInstance and falls back to id 2 and name
 * recommend. The grid is built only on lazy load, which then triggers a refresh. Both refresh and
 * load-more send the same repository request. The repository then calls onSuccess or onEmpty, and
 * isRefreshing decides whether the answer replaces dataList or is appended to it; dataList is the
 * same list the adapter shows. Video playback pauses and resumes with fragment visibility, and
 * tapping an item opens VideoActivity.
 */
package cn.garbevel.hqsapp.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.discover.bean.TopicsInfoBean;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.utils.SystemBarUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DoubleListVideoFragment extends BaseFragment implements DiscoverRepository.RecommendCallback {

    /**
     * Filled by the generated DoubleListVideoFragment_ViewBinding, so these fields are
     * package-visible and become null after unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mEmptyView)
    TextView mEmptyView;

    /**
     * Holds whichever of onRefresh and onLoadMore ran last, so each answer is handled as if it
     * belonged to the latest request.
     */
    private boolean isRefreshing = false;
    private DiscoverRepository presenter;
    private DoubleListAdapter adapter;
    /**
     * Shared by reference with the adapter. Changes here, followed by notifyDataSetChanged, update
     * the grid.
     */
    private List<RecommendBean.DataBean.ListBean> dataList = new ArrayList<>();
    private TopicsInfoBean.DataBean.ListBean topicInfo;

    /**
     * Defaults used when no topic_info argument is present or it is null.
     */
    private int topicId = 2;
    private String topicName = "recommend";


    private void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        // Sends the same request as a refresh; only the cleared isRefreshing flag makes onSuccess
        // append the result.
        presenter.loadRecommend(topicId, topicName, 0L);
    }

    private void readArguments() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // topicInfo is kept because it is passed on to VideoActivity on each item click, even
            // when it is null.
            topicInfo = arguments.getParcelable("topic_info");
            if (topicInfo != null) {
                topicId = topicInfo.getId();
                topicName = topicInfo.getName();
            }
        }
    }


    /**
     * Must run before the adapter is used. onLazyLoad calls it first and only then registers the
     * item click listener.
     */
    private void initList() {
        adapter = new DoubleListAdapter(requireActivity(), dataList);
        // Created with one span and then set to two, which gives a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 1);
        gridLayoutManager.setSpanCount(2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // Both listeners route to methods that only set isRefreshing and send the request; the
        // repository callbacks end the spinner.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    @Override
    protected void initViews() {
        // initViews only prepares the topic and the repository. The list and adapter are created
        // later, in onLazyLoad.
        SystemBarUtils.setStatusBarTransparent(getActivity(), true);
        readArguments();
        presenter = new DiscoverRepository();
        // The fragment is the repository's single callback, so both refresh and load-more answers
        // arrive in onSuccess or onEmpty.
        presenter.setRecommendCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding the fragment pauses the shared player, and showing it again resumes playback.
            Jzvd.goOnPlayOnPause();
        } else {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume follow the host lifecycle as well as onHiddenChanged.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_double_list_video;
    }

    @Override
    public boolean shouldSetStatusBar() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "home";
    }

    /**
     * Puts the topic into the arguments under topic_info, the key that readArguments reads back.
     */
    public static DoubleListVideoFragment newInstance(TopicsInfoBean.DataBean.ListBean topicInfo) {
        DoubleListVideoFragment topicsVideoFragment = new DoubleListVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("topic_info", topicInfo);
        topicsVideoFragment.setArguments(bundle);
        return topicsVideoFragment;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        initList();
        // autoRefresh triggers the refresh listener, which sends the first request.
        mSmartRefreshLayout.autoRefresh();
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view hides itself and retries through another refresh. The null check
                // covers a click that arrives after the views are unbound.
                mEmptyView.setVisibility(View.GONE);
                if (mSmartRefreshLayout != null)
                    mSmartRefreshLayout.autoRefresh();
            }
        });
        adapter.setOnItemClickListener(new DoubleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecommendBean.DataBean.ListBean item, int position) {

                Intent intent = new Intent(requireContext(), VideoActivity.class);
                intent.putExtra("recommend_bean", item);
                intent.putExtra("topic_info", topicInfo);
                startActivity(intent);
            }
        });
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        presenter.loadRecommend(topicId, topicName, 0L);
    }

    @Override
    public void onSuccess(RecommendBean recommendBean) {

        // A refresh replaces all the data; for example, 20 shown items and a 10-item answer leave
        // 10.
        if (isRefreshing) {
            if (mSmartRefreshLayout != null)
                mSmartRefreshLayout.finishRefresh();
            dataList.clear();
            // A missing or empty list hides the refresh layout and shows the empty view, whose
            // click starts a new refresh.
            if (recommendBean != null && recommendBean.getData() != null && recommendBean.getData().getList().size() > 0) {

                if (mSmartRefreshLayout != null)
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                if (mEmptyView != null)
                    mEmptyView.setVisibility(View.GONE);
                dataList.addAll(recommendBean.getData().getList());

            } else {
                if (mSmartRefreshLayout != null)
                    mSmartRefreshLayout.setVisibility(View.GONE);
                if (mEmptyView != null)
                    mEmptyView.setVisibility(View.VISIBLE);
            }

            // Called in both branches, so the adapter also reflects a cleared list.
            adapter.notifyDataSetChanged();

        } else {

            // On load-more, an empty page ends paging with no more data; otherwise the page's
            // items are added after the existing ones.
            if (recommendBean != null && recommendBean.getData() != null && recommendBean.getData().getList().size() <= 0) {
                if (mSmartRefreshLayout != null)
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                dataList.addAll(recommendBean.getData().getList());
                if (mSmartRefreshLayout != null)
                    mSmartRefreshLayout.finishLoadMore();
            }

            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onEmpty() {

        // A failed load ends the refresh or load-more; the empty view is shown only when there is
        // no data to show.
        if (mSmartRefreshLayout != null) {
            // Both are ended because this callback does not say which kind of request failed.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        if (dataList.size() == 0) {
            if (mEmptyView != null)
                mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
