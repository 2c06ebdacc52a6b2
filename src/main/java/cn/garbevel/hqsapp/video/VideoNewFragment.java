/*
 * Shows a vertical list of videos for one topic, one video per screen. initViews reads the
 * optional starting video and topic from the arguments and creates a DiscoverRepository that
 * reports back to this fragment. onLazyLoad sets up the RecyclerView with a paging layout manager
 * and a RecommendAdapter over videoItems, then either shows the given video first or starts a
 * refresh. The paging callbacks start the Jzvd player on the selected item and ask for more items
 * near the end of the list. The refreshing flag, set before each request, tells onSuccess whether
 * to replace or append the results, and the lifecycle callbacks pause and resume Jzvd playback.
 */
package cn.garbevel.hqsapp.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.discover.bean.TopicsInfoBean;
import cn.garbevel.hqsapp.discover.fragments.JzvdStdTikTok;
import cn.garbevel.hqsapp.discover.fragments.RecommendAdapter;
import cn.garbevel.hqsapp.discover.fragments.ViewPagerLayoutManager;
import cn.garbevel.hqsapp.discover.callback.PlayerCallback;
import cn.garbevel.hqsapp.discover.callback.StatusCallback;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.utils.SystemBarUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoNewFragment extends BaseFragment implements DiscoverRepository.RecommendCallback {

    @BindView(R.id.recycler_new_video)
    RecyclerView             mRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout       mSmartRefreshLayout;

    @BindView(R.id.tv_empty_view_discover)
    TextView mEmptyView;

    @BindView(R.id.iv_back)
    TextView mBackTv;

    /**
     * Set before each request and read in onSuccess: true replaces videoItems, false appends to
     * them.
     */
    private boolean refreshing = false;
    private RecommendAdapter adapter;
    /**
     * -1 means nothing has played yet, so the first onPageSelected, even at position 0, always
     * starts playback.
     */
    private int currentPosition = -1;
    private ViewPagerLayoutManager layoutManager;

    private DiscoverRepository presenter;

    /**
     * Optional video to show first, and an optional topic that overrides the defaults below.
     */
    private RecommendBean.DataBean.ListBean videoInfo;
    private TopicsInfoBean.DataBean.ListBean topicInfo;

    /**
     * Passed to RecommendAdapter; each later change in onSuccess is followed by
     * notifyDataSetChanged.
     */
    private List<RecommendBean.DataBean.ListBean> videoItems      = new ArrayList<>();
    /**
     * Defaults used when no topic argument arrives. They match the first tab built in
     * VideoGroupFragment (id 2, "recommend").
     */
    private int topicId = 2;
    private String topicName = "recommend" ;

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoInfo = bundle.getParcelable("videoInfo");
            topicInfo = bundle.getParcelable("topicInfo");

            // The topic replaces the default id and name only when it is present; videoInfo is
            // read on its own.
            if(topicInfo != null){
                this.topicId = topicInfo.getId();
                this.topicName = topicInfo.getName();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_new;
    }

    @Override
    protected String getPageName() {
        return "home";
    }

    @Override
    protected void initViews() {
        readArguments();
        SystemBarUtils.setStatusBarTransparent(getActivity(), true);
        presenter = new DiscoverRepository();
        presenter.setRecommendCallback(this);
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {

        // With a starting video, that video is shown alone first and refreshing is set to false,
        // so the loaded list is added after it rather than replacing it.
        if(videoInfo != null){
            videoItems.add(videoInfo);
            refreshing = false;

            presenter.loadRecommend(this.topicId, this.topicName, 0);
        }else{
            // With no starting video, the automatic refresh leads to onRefresh, which clears the
            // list and fills it.
            mSmartRefreshLayout.autoRefresh();
        }

        adapter = new RecommendAdapter(requireActivity(), videoItems);
        layoutManager = new ViewPagerLayoutManager(requireActivity(), OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> VideoNewFragment.this.onRefresh(refreshLayout));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> VideoNewFragment.this.onLoadMore(refreshLayout));
        layoutManager.setPageListener(new StatusCallback() {
            @Override
            public void onInitComplete() {
                // Starts the item at position 0 once the layout manager reports its first layout.
                playVideoAt(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that was playing gets paused; releasing any other page leaves
                // playback alone.
                if (currentPosition == position) {
                    Jzvd.goOnPlayOnPause();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the current page again neither restarts the video nor asks for more
                // items.
                if (currentPosition == position) {
                    return;
                }
                playVideoAt(position);
                currentPosition = position;

                //加载更多
                if(position >= videoItems.size() - 2){
                    // Load-more fires when the selected page is one of the last two. For example,
                    // with 10 items, selecting position 8 or 9 triggers it.
                    mSmartRefreshLayout.autoLoadMore();
                }
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                // release only when the detached item is the one currently playing and not in full screen
                boolean isCurrentItem = jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
                // A full check on CURRENT_JZVD and on the matching item keeps an unrelated detach from
                // stopping playback.
                if (isCurrentItem && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.goOnPlayOnPause();
                }
            }
        });
        // Every player event handler is empty, so changes in player state cause no action in this
        // fragment.
        adapter.setPlayerListener(new PlayerCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onPlay() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onPreparingPlaying() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onProgress(int progress) {
            }
        });

        // Tapping the empty view hides it and tries again with a full refresh.
        mEmptyView.setOnClickListener(v -> {
            mEmptyView.setVisibility(View.GONE);
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        });

        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control closes the hosting activity rather than popping a fragment.
                requireActivity().finish();
            }
        });
    }

    /**
     * Refresh and load-more call loadRecommend with the same arguments. Only the refreshing flag
     * differs, and onSuccess uses it to decide whether the list is replaced or extended.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        refreshing = true;
        presenter.loadRecommend(this.topicId, this.topicName,0);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        refreshing = false;
        presenter.loadRecommend(this.topicId, this.topicName,0);
    }

    private void playVideoAt(int position) {
        if (mRecyclerView == null) return;
        // findViewByPosition returns null for an item that is not laid out yet, so a call made too
        // early plays nothing and does not fail.
        View currentItem = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (currentItem == null) {
            return;
        }

        JzvdStdTikTok jzvdStdTikTok = currentItem.findViewById(R.id.jz_video);
        if (jzvdStdTikTok != null) {
            jzvdStdTikTok.startVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Jzvd pause and resume calls are static and act on the current player, not on a view
        // of this fragment. Each lifecycle callback below therefore pauses or resumes whatever
        // video is current.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment pauses playback and showing it again resumes it, just as onPause and
        // onResume do.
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

    @Override
    public boolean shouldSetStatusBar() {
        return false;
    }

    public VideoNewFragment() {
        // Required empty public constructor
    }

    /**
     * Null beans are left out of the Bundle, so readArguments reads them back as null and
     * defaults stay in place.
     */
    public static VideoNewFragment newInstance(RecommendBean.DataBean.ListBean in, TopicsInfoBean.DataBean.ListBean inTopic) {
        VideoNewFragment fragment = new VideoNewFragment();
        Bundle bundle = new Bundle();
        if (in != null) bundle.putParcelable("videoInfo", in);
        if(inTopic != null) bundle.putParcelable("topicInfo", inTopic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSuccess(RecommendBean data) {
        // Refresh path: the refresh indicator is finished first and the list is cleared. The list
        // is then filled, or, if the response has no items, the refresh layout is replaced by the
        // empty view.
        if (refreshing) {
            if(mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh();
            videoItems.clear();

            if (data != null && data.getData() != null && data.getData().getList().size() > 0) {
                if(mSmartRefreshLayout != null) mSmartRefreshLayout.setVisibility(View.VISIBLE);
                if(mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                videoItems.addAll(data.getData().getList());
            }else{
                if(mSmartRefreshLayout != null) mSmartRefreshLayout.setVisibility(View.GONE);
                if(mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            // load more
            if (data == null || data.getData() == null || data.getData().getList().size() <= 0) {
                // An empty page ends loading in the no-more-data state; a non-empty page is added
                // after the existing items.
                if(mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                videoItems.addAll(data.getData().getList());
                if(mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMore();
            }
            adapter.notifyDataSetChanged();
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
        if (videoItems.size() == 0 && mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
