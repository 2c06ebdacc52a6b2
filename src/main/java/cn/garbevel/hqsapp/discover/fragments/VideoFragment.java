package cn.garbevel.hqsapp.discover.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.callback.StatusCallback;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.discover.bean.TopicsInfoBean;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.utils.SystemBarUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that pages through a vertical list of videos one screen at a time, loading items
 * through DiscoverRepository and keeping at most one tracked playing position.
 */
public class VideoFragment extends BaseFragment implements DiscoverRepository.RecommendCallback {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mEmptyView)
    TextView mEmptyView;
    private DiscoverRepository presenter;
    private ViewPagerLayoutManager layoutManager;
    private boolean isRefreshing = false;
    private int page = 1;//推荐接口用
    /**
     * -1 means nothing has played yet, so the first onPageSelected for index 0 always differs and
     * starts playback.
     */
    private int currentPosition = -1;//当前播放位置
    private RecommendAdapter adapter;
    private List<RecommendBean.DataBean.ListBean> dataList = new ArrayList<>();
    private TopicsInfoBean.DataBean.ListBean videoInfo;
    private int topicId = 2;
    private String topicName = "recommend";

    /**
     * Reads the "videoInfo" argument written by newInstance: the topic whose feed this page loads
     * (2 "recommend" without one).
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoInfo = bundle.getParcelable("videoInfo");
            if (videoInfo != null) {
                topicId = videoInfo.getId();
                topicName = videoInfo.getName();
            }
        }
    }

    /**
     * Wires the list, the paging layout manager and the refresh listeners; it must run before any
     * refresh so the adapter exists when onSuccess calls notifyDataSetChanged.
     */
    private void initRecyclerView() {
        adapter = new RecommendAdapter(requireActivity(), dataList);
        layoutManager = new ViewPagerLayoutManager(
                requireActivity(), OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The refresh listener routes to onRefresh and the load-more listener to onLoadMore.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        layoutManager.setPageListener(new StatusCallback() {
            @Override
            public void onInitComplete() {
                // onInitComplete fires when the first child attaches, so the top item starts without
                // waiting for a scroll to settle.
                startVideoAt(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int index) {
                // Only the detached page that is the tracked playing one triggers goOnPlayOnPause(), so
                // off-screen neighbours do not stop the current video.
                if (currentPosition == index) {
                    Jzvd.goOnPlayOnPause();
                }
            }

            @Override
            public void onPageSelected(int index, boolean isBottom) {
                // Settling again on the same page must not restart its video.
                if (currentPosition == index) return;
                startVideoAt(index);
                currentPosition = index;
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                // Acts only when the detached view's player matches the one held in Jzvd.CURRENT_JZVD; the
                // second null check repeats the first.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.goOnPlayOnPause();
                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        readArguments();

        SystemBarUtils.setStatusBarTransparent(getActivity(), true);
        presenter = new DiscoverRepository();
        presenter.setRecommendCallback(this);
        // Calls autoRefresh() on the refresh layout; onLazyLoad calls it again after the list is wired.
        mSmartRefreshLayout.autoRefresh();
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
            Jzvd.goOnPlayOnPause();
        } else {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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

    /**
     * page is only a counter here; load-more and refresh both ask for the topic's next items.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        page++;
        presenter.loadRecommend(topicId, topicName, 0L);
    }

    public static VideoFragment newInstance(TopicsInfoBean.DataBean.ListBean bean) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoInfo", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        // Wiring happens on lazy load, not in initViews, so the adapter and layout manager exist
        // only after this point.
        initRecyclerView();
        mSmartRefreshLayout.autoRefresh();
        // Tapping the empty view hides it and calls autoRefresh() again to retry.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.setVisibility(View.GONE);
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Sets isRefreshing before the request so onSuccess replaces the list instead of appending.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        page = 1;
        presenter.loadRecommend(topicId, topicName, 0L);
    }

    @Override
    protected String getPageName() {
        return "home";
    }

    /**
     * layoutId
     *
     * @return layoutId
     */
    @Override
    protected int getLayoutId() {
        return R.layout.hqs_activity_fragment_video;
    }

    /**
     * 状态栏
     *
     * @return 状态栏
     */
    @Override
    public boolean shouldSetStatusBar() {
        return false;
    }

    private void startVideoAt(int index) {
        // Views may be unbound by the time a page callback arrives.
        if (mRecyclerView == null) return;
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // findViewByPosition returns null when the item is not laid out yet, so nothing plays.
        View itemView = manager.findViewByPosition(index);
        if (itemView == null) return;
        JzvdStdTikTok jzvdStdTikTok = itemView.findViewById(R.id.jz_video);
        if (jzvdStdTikTok != null) {
            jzvdStdTikTok.startVideo();
        }
    }

    @Override
    public void onEmpty() {
        // A failed load ends the refresh or load-more; the empty view is shown only when there is
        // nothing to show.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        if (dataList.size() == 0) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On refresh the list is cleared first and the empty view replaces the list if nothing
     * arrived. On load-more, results are appended, and finishLoadMoreWithNoMoreData() or finishLoadMore() is called on the refresh layout
     * depending on whether data came back.
     */
    @Override
    public void onSuccess(RecommendBean bean) {
        if (isRefreshing) {// 刷新
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
            dataList.clear();
            // A null list inside non-null data would throw here; only a null bean or null data is
            // guarded.
            if (bean == null || bean.getData() == null || bean.getData().getList().size() <= 0) {//数据为空
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.setVisibility(View.GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                dataList.addAll(bean.getData().getList());
            }
            adapter.notifyDataSetChanged();
        } else {
            if (bean == null || bean.getData() == null || bean.getData().getList().size() <= 0) {//数据为空
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                dataList.addAll(bean.getData().getList());
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
