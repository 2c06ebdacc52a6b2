/*
 * Stand-in for the ByteDance content SDK's IDPWidget, which is not served: a feed the app places
 * as a fragment and can page.
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void setCurrentPage(int index);

    void destroy();
}
