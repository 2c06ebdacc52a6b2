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
     * Playback progress, in percent
     */
    void onProgress(int progress);

    /**
     * Playback failed
     */
    void onError();

    void onComplete();

    void onPreparingPlaying();


}
