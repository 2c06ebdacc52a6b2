package cn.garbevel.hqsapp.discover.callback;

/**
 * Page and playback state changes pushed to the UI that shows them.
 */
public interface StatusCallback {
    void onReset();

    void onItemChanged(int position, boolean isVideo);

    /**
     * hideAlbumButton is an int flag whose values are set by the caller.
     */
    void onStateChanged(boolean isPlaying, int hideAlbumButton);
}
