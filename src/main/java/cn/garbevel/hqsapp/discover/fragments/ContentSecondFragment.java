/*
 * Shows a tabbed, swipeable set of video topic pages, with the status-bar spacer, pager and tab
 * strip all wired in initViews. Two fixed topics are built locally and handed to a
 * VideoPagerAdapter, and the tab layout takes its tabs from that adapter through the pager. A
 * page-change listener reports leave and enter events to CollectManager, with previousPageName
 * carried between selections. Hiding the fragment calls Jzvd.goOnPlayOnPause to pause the current
 * video.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.adapter.VideoPagerAdapter;
import cn.garbevel.hqsapp.discover.bean.TopicsInfoBean;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.lanvabex.lib.collect.CollectManager;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentSecondFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewStatus)
    View viewStatus;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created in initViews, so it is null before initViews runs.
     */
    private VideoPagerAdapter pagerAdapter;
    private String pageName = "entertainmentPage";
    /**
     * Name reported as left on the next page selection; it is reassigned after each enter event so
     * the next leave names the page just entered.
     */
    private String previousPageName = "entertainmentPage";

    /**
     * Filled in initViews by appending, so each call to initViews adds two more entries.
     */
    private ArrayList<TopicsInfoBean.DataBean.ListBean> topics = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content_second;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
    }


    private void addPageChangeListener(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The leave event is sent before the enter event, so the collector sees the old
                // page close before the new one opens; from_page links the two events.
                CollectManager.leaveFragment(previousPageName,getEnterPageParams());
                HashMap<String ,String>fixParams=new HashMap<>();
                fixParams.put("from_page",previousPageName);
                CollectManager.enterFragment(pageName,fixParams);
                previousPageName=pageName;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    @Override
    protected String getPageName() {
        return pageName;
    }

    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), true);
        SystemBarUtils.setStatueHeight(requireContext(),viewStatus);
        //调用adapter并且显示
        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager());
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        //TabLayout关联ViewPager
        tabLayout.setupWithViewPager(viewPager);
        addPageChangeListener();


        // Both built-in topics use tag_id 0 and differ only in name, title and id (2 and 5), which
        // the adapter receives as given.
        TopicsInfoBean.DataBean.ListBean recommendTopic = new TopicsInfoBean.DataBean.ListBean();
        recommendTopic.setTag_id(0L);
        recommendTopic.setName("recommend");
        recommendTopic.setTitle("热门");
        recommendTopic.setId(2);
        topics.add(recommendTopic);

        TopicsInfoBean.DataBean.ListBean danceTopic = new TopicsInfoBean.DataBean.ListBean();
        danceTopic.setTag_id(0L);
        danceTopic.setName("squareDancing");
        danceTopic.setTitle("舞蹈");
        danceTopic.setId(5);
        topics.add(danceTopic);

        //设置给他viewpager
        pagerAdapter.setItems(topics);

        //update adapter
        pagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
     }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding pauses playback; showing the fragment again does not resume it here.
        if (hidden) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
