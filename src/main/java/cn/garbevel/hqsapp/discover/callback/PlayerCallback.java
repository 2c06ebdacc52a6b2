package cn.garbevel.hqsapp.discover.callback;

/**
 * Events a video page reports to its host. The host decides how playback and paging react.
 */
public interface PlayerCallback {

    /**
     * on Play video
     */
    void onPlay();

    /**
     * on Pause video
     */
    void onPause();

    /**
     * on Video start playing
     */
    void onStart();

    /**
     * The page is refreshed
     */
    void onPageSelected(int position);

    /**
     * Click to reload video
     */
    void onRetry();

    void onClose();

    void onLoadMore();


}
