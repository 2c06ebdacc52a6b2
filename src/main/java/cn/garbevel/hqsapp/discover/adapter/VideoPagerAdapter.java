/*
 * Supplies one VideoFragment per item of a replaceable list to a pager, using
 * FragmentStatePagerAdapter. setItems swaps the list, and because getItemPosition reports every
 * page as gone, the pager rebuilds all pages afterwards. saveState strips the per-page fragment
 * states from the saved bundle.
 */
package cn.garbevel.hqsapp.discover.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.hqsapp.discover.bean.TopicsInfoBean;
import cn.garbevel.hqsapp.discover.fragments.VideoFragment;

import java.util.ArrayList;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty rather than null, so getCount is 0 before setItems. setItems may still store
     * null, which getCount and getItem handle.
     */
    private ArrayList<TopicsInfoBean.DataBean.ListBean> items = new ArrayList<>();

    public VideoPagerAdapter(FragmentManager fm) {
        // Only the current page moves to RESUMED; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setItems(ArrayList<TopicsInfoBean.DataBean.ListBean> items) {
        // Stores the caller's list object itself. Later edits to that list are only picked up
        // after another notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions past the end fall to the else branch, e.g. position 3 when the list holds 3
        // items.
        if (items != null && items.size() > position) {
            return VideoFragment.newInstance(items.get(position));
        } else {
            // A fragment built with the no-argument constructor carries no item.
            return new VideoFragment();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Expects position below getCount and a non-null list, since it reads the item directly.
        return items.get(position).getTitle();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // super.saveState can return null when there is nothing to save, hence the check.
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // The superclass keeps each page's saved fragment state under "states". Setting it to
            // null leaves the saved bundle without any per-page states.
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be recreated on notifyDataSetChanged
        return POSITION_NONE;
    }
}
