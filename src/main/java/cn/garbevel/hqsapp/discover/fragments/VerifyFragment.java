/*
 * Plays a vertical, page-by-page feed of videos read from the media.json asset. loadMusicData
 * parses the asset, gives each item a new id and splits the list at a random index: items before
 * it go to hiddenList and the rest go to visibleList, which the adapter shows. Refresh redoes the
 * split, and load-more moves up to five hidden items into view; when none are left, MusicHandler
 * finishes with no more data after a delay. Page callbacks start the selected item's video, and
 * lifecycle and visibility changes pause or resume playback through Jzvd's static calls.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.MusicBean;
import cn.garbevel.hqsapp.discover.callback.StatusCallback;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.utils.CommonUtils;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VerifyFragment extends BaseFragment {


    @BindView(R.id.rv_cachecard)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mEmptyView;

    private AnswerAdapter adapter;
    private ViewPagerLayoutManager layoutManager;
    private List<MusicBean.ContentBean> musicList;
    private MusicHandler handler;
    /**
     * -1 means no page selected yet, so any first selection differs from it.
     */
    private int currentPosition = -1;
    /**
     * The same instance is given to AnswerAdapter, so it is changed in place and the adapter is
     * notified.
     */
    private List<MusicBean.ContentBean> visibleList = new ArrayList<>();
    /**
     * Items held back from view; onLoadMore moves them into visibleList.
     */
    private List<MusicBean.ContentBean> hiddenList = new ArrayList<>();
    /**
     * Items with an index below this value go to hiddenList.
     */
    private int splitIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dis_verify;
    }

    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), true);
        handler = new MusicHandler(this);
        // Data is loaded here, before setupList in onLazyLoad hands visibleList to the adapter.
        loadMusicData();
    }

    @Override
    public boolean shouldSetStatusBar() {
        return false;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setupList();

        // Tapping the empty view hides it and starts a refresh, which rebuilds both lists.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmptyView.setVisibility(View.GONE);
                if (mSmartRefreshLayout != null) mSmartRefreshLayout.autoRefresh();
            }
        });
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
    protected String getPageName() {
        return "home";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Playback follows visibility: hiding pauses it and showing resumes it.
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
     * Static, with a weak reference, so a pending message does not keep the fragment alive;
     * messages arriving after the fragment is collected are dropped.
     */
    private static class MusicHandler extends Handler {
        WeakReference<VerifyFragment> fragmentRef;

        MusicHandler(VerifyFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);

        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            VerifyFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Message 1 ends a load-more as successful and message 2 ends it with no more
                // data; both then redraw the list.
                switch (msg.what) {
                    case 1:
                        fragment.mSmartRefreshLayout.finishLoadMore(true);
                        fragment.adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        if (null != fragment.mSmartRefreshLayout) {
                            fragment.mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        fragment.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Lines are joined without separators, so line breaks in the asset are dropped. On IOException
     * the text read so far is returned, possibly empty. The reader is closed either way.
     */
    private static String readAssetText(String fileName, Context context) {
        StringBuilder json = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName)))) {
            String str;
            while ((str = br.readLine()) != null) {
                json.append(str);
            }
        } catch (IOException e) {
            xLog.e("exception", "getJson  " + e.toString());
        }
        return json.toString();
    }

    private void loadMusicData() {
        String json;
        try {
            // Any failure, including an unreadable asset, is logged and leaves the lists as they
            // stood when it happened.
            json = readAssetText("media.json", requireContext());
            MusicBean bean = new Gson().fromJson(json, MusicBean.class);
            musicList = bean.getContent();

            if (null != musicList && musicList.size() > 0) {
                Random random = new Random();
                // splitIndex is drawn from 0 to size - 6, e.g. 20 items give 0 to 14, so at least
                // six items stay visible.
                splitIndex = random.nextInt(musicList.size() - 5);
            }

            visibleList.clear();
            hiddenList.clear();
            for (int i = 0; i < musicList.size(); i++) {
                MusicBean.ContentBean item = musicList.get(i);
                // Ids are regenerated on every load, so a refresh gives the same media new ids.
                item.setId(CommonUtils.get64Long());
                // Items 0 to splitIndex - 1 are hidden, e.g. splitIndex 3 hides items 0, 1 and 2
                // and shows the rest in asset order.
                if (i < splitIndex) {
                    hiddenList.add(item);
                } else {
                    visibleList.add(musicList.get(i));
                }
            }

        } catch (Exception e) {
            xLog.e("exception", "initMusicData  " + e.toString());
        }
    }

    private void setupList() {
        adapter = new AnswerAdapter(requireActivity(), visibleList);
        // Vertical pager layout; its page listener drives playback.
        layoutManager = new ViewPagerLayoutManager(requireActivity(), RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshListener(this::onRefresh);
        mSmartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        layoutManager.setPageListener(new StatusCallback() {
            @Override
            public void onInitComplete() {
                // Starts the first page's video once the layout reports that it is ready.
                playVideoAt(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Pauses only when the released page is the current one.
                if (currentPosition == position) {
                    Jzvd.goOnPlayOnPause();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the current page again does nothing, so its video is not restarted.
                if (currentPosition == position) return;
                playVideoAt(position);
                currentPosition = position;
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                // Pauses playback when the detached item's video holds the same source as the
                // current player, unless the player is full screen.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.goOnPlayOnPause();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new AnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemTapped(int position) {
                // Tapping an item scrolls to the next one; on the last item it starts a load-more
                // instead.
                if (position < visibleList.size() - 1) {
                    mRecyclerView.smoothScrollToPosition(position + 1);
                } else {
                    mSmartRefreshLayout.autoLoadMore();
                }
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh rereads the asset, so it gives a new random split and new ids before redrawing.
        loadMusicData();
        adapter.notifyDataSetChanged();
        mSmartRefreshLayout.finishRefresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Moves the last five hidden items into view in reverse order: hidden a, b, c, d, e, f, g
        // adds g, f, e, d, c and leaves a, b. With one to four left, all of them are added in
        // order and the hidden list is emptied.
        if (hiddenList.size() >= 5) {
            for (int i = 0; i < 5; i++) {
                visibleList.add(hiddenList.get(hiddenList.size() - i - 1));
            }
            // Removes from the end downward, so each removal leaves the lower indices unchanged.
            int num = hiddenList.size() - 1;
            for (int i = num; i > num - 5; i--) {
                hiddenList.remove(i);
            }
        } else if (hiddenList.size() > 0) {
            for (int i = 0; i < hiddenList.size(); i++) {
                visibleList.add(hiddenList.get(i));
            }
            hiddenList.clear();
        } else {
            //没有更多数据
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(2);
                }
            }, 500);
            return;
        }
        mSmartRefreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    private void playVideoAt(int position) {
        if (mRecyclerView == null) return;
        // Only an item that is already laid out has a view; otherwise nothing plays.
        View itemView = mRecyclerView.getLayoutManager().findViewByPosition(position);

        if (itemView == null) return;
        JzvdStdTikTok jzvd = itemView.findViewById(R.id.jz_video);
        if (jzvd != null) {
            jzvd.startVideo();
        }
    }


}
