/*
 * Stand-in for XTabLayout (com.androidkun:XTabLayout), which is not served. It is material's
 * TabLayout (served), which does the work, setupWithViewPager included.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
