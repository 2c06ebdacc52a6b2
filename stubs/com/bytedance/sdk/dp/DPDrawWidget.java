/*
 * Stand-in for the ByteDance content SDK's draw widget (IDPWidget of createDraw), which is not
 * served: it holds the feed fragment.
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

class DPDrawWidget implements IDPWidget {
    private final DPDrawFragment fragment = new DPDrawFragment();

    DPDrawWidget(DPWidgetDrawParams params) {
        fragment.params = params;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentPage(int index) {
        fragment.setCurrentPage(index);
    }

    @Override
    public void destroy() {
        fragment.release();
    }
}
