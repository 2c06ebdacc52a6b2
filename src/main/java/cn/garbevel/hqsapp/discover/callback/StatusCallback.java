package cn.garbevel.hqsapp.discover.callback;

/**
 * Page changes of a paging list, pushed to the UI that plays its pages.
 */
public interface StatusCallback {
    void onInitComplete();

    void onPageSelected(int position, boolean isBottom);

    /**
     * isNext is true when the list was scrolled forward (or not at all) before the page left.
     */
    void onPageRelease(boolean isNext, int position);
}
