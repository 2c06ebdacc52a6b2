/*
 * Pager adapter that creates one DoubleListVideoFragment for each topic in the list, labels each
 * tab with that topic's title, and keeps only the selected page resumed.
 */
package cn.garbevel.hqsapp.video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.hqsapp.discover.bean.TopicsInfoBean;

import java.util.ArrayList;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TopicsInfoBean.DataBean.ListBean> topics;

    @SuppressLint("WrongConstant")
    public VideoPagerAdapter(FragmentManager fm, ArrayList<TopicsInfoBean.DataBean.ListBean> dList) {
        // With this behaviour, pages next to the current one stop at STARTED, so only the visible
        // topic reaches onResume.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.topics = dList;
    }

    @Override
    public int getCount() {
        return (topics != null) ? topics.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (topics == null || topics.size() > position) {
                return DoubleListVideoFragment.newInstance(topics.get(position));
        }else{
            return new DoubleListVideoFragment();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return topics.get(position).getTitle();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages instead of
        // keeping the existing ones.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // With the saved fragment states set to null, pages are rebuilt from newInstance after
            // a restore rather than from saved state, while the rest of the bundle is kept.
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }
}
