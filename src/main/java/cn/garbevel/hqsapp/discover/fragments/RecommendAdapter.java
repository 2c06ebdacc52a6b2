/*
 * Binds a feed of recommended videos. Each row holds only a looping full-screen player. Its source
 * is the item's video URL passed through the application's video cache, and Glide loads its poster
 * from a separate image URL. Player events from every row go unchanged to the one PlayerCallback
 * given through setPlayerListener, and are dropped when none is set. There are no answers, hints
 * or overlays, so binding only sets up the player.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.discover.callback.PlayerCallback;

import com.bumptech.glide.Glide;

import java.util.List;

import org.jetbrains.annotations.NotNull;


public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.FeedViewHolder> {
    private ScaleAnimation blinkAnimation;
    private Context context;
    private List<RecommendBean.DataBean.ListBean> contentList;
    /**
     * One outer listener shared by all rows. It may be null or replaced at any time, because each
     * callback reads it when an event arrives, not when the row is bound.
     */
    private PlayerCallback playerListener;


    public RecommendAdapter(Context context, List<RecommendBean.DataBean.ListBean> contentList) {
        this.contentList = contentList;
        this.context = context;
        initAnimation();
    }

    private void initAnimation() {
        blinkAnimation = new ScaleAnimation(0.85f, 1.1f, 0.85f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //动画重复次数
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        // 动画结束后执行的操作
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setDuration(300);
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull FeedViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }


    /**
     * Works whether it is called before or after rows are bound, since the per-row callbacks look
     * up the field on each event.
     */
    public void setPlayerListener(PlayerCallback listener) {
        this.playerListener = listener;
    }

    @NotNull
    @Override
    public FeedViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new FeedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_recommend_layout, parent, false));
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        final RecommendBean.DataBean.ListBean content = contentList.get(position);

        // getV_url() is the playable video, and getUrl() below feeds only the poster. The player
        // gets the URL returned by the cache's getProxyUrl, not the raw one.
        String proxyUrl = XngApplication.getVideoCache(context).getProxyUrl(content.getV_url());

        // The title goes to the player together with the source. looping makes the clip restart
        // after it ends.
        JZDataSource jzDataSource = new JZDataSource(proxyUrl, content.getTitle());
        jzDataSource.looping = true;
        holder.videoView.setUp(jzDataSource, Jzvd.SCREEN_FULLSCREEN);

        Glide.with(holder.videoView.getContext()).load(content.getUrl()).into(holder.videoView.posterImageView);

        holder.videoView.setListener(new PlayerCallback() {

            @Override
            public void onStart() {
                if (playerListener != null) {
                    playerListener.onStart();
                }
            }

            @Override
            public void onPreparingPlaying() {
                if (playerListener != null) {
                    playerListener.onPreparingPlaying();
                }
            }

            @Override
            public void onError() {
                if (playerListener != null) {
                    playerListener.onError();
                }
            }

            @Override
            public void onPlay() {
                if (playerListener != null) {
                    playerListener.onPlay();
                }
            }

            @Override
            public void onPause() {
                if (playerListener != null) {
                    playerListener.onPause();
                }
            }

            @Override
            public void onComplete() {
                if (playerListener != null) {
                    playerListener.onComplete();
                }

            }

            // Progress is deliberately ignored here, unlike in the quiz adapter.
            @Override
            public void onProgress(int progress) {
            }
        });

    }

    @Override
    public void onViewAttachedToWindow(@NonNull FeedViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    /**
     * Holds only the video player; no other view in the row is bound.
     */
    static class FeedViewHolder extends RecyclerView.ViewHolder {
        private JzvdStdTikTok videoView;

        public FeedViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.jz_video);

        }
    }
}
