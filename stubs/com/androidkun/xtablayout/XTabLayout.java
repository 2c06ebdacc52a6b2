/*
 * Stand-in for XTabLayout (com.androidkun:XTabLayout), which is not served. It is material's
 * TabLayout (served), which does the work; `a(ViewPager)` is the name the app's code calls for
 * setupWithViewPager.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tabs follow the pager's adapter titles and selection (setupWithViewPager). */
    public void a(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
