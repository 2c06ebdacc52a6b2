/*
 * Builds a tabbed video section. A fixed list of six topics goes to VideoPagerAdapter, which gives
 * each tab its own video list fragment, and the XTabLayout is linked to the ViewPager so that each
 * tab's label is its topic's title. A page-change listener reports each switch to CollectManager
 * as leaving one page name and entering another. The status bar is made transparent, and a spacer
 * view is sized to the status bar's height so the content starts below it.
 */
package cn.garbevel.hqsapp.video;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.TopicsInfoBean;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.lanvabex.lib.collect.CollectManager;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoGroupFragment extends BaseFragment {

    @BindView(R.id.xTabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.view_status_discover_fragment)
    View viewStatus;

    /**
     * getPageName also returns currentPage. Nothing in this class reassigns currentPage, so after
     * the first page change previousPage holds the same value.
     */
    private String                                    currentPage      = "entertainmentPage";
    private String                                    previousPage     = "entertainmentPage";
    private VideoPagerAdapter                         pagerAdapter;
    /**
     * Backing list for the pager. The adapter keeps this list, so it must be filled before
     * setAdapter, and the pager sees later changes only after notifyDataSetChanged.
     */
    private ArrayList<TopicsInfoBean.DataBean.ListBean> topicItems       = new ArrayList<>();

    private void initPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The order matters: the leave event for the old page goes out first, then the
                // enter event carries the old page as from_page, and only then does previousPage
                // move forward.
                CollectManager.leaveFragment(previousPage, getEnterPageParams());
                Map<String, String> params = new HashMap<>();
                params.put("from_page", previousPage);
                CollectManager.enterFragment(currentPage, params);
                previousPage = currentPage;
            }
        });
    }

    @Override
    protected String getPageName() {
        return currentPage;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_type_group;
    }

    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), true);
        SystemBarUtils.setStatueHeight(requireContext(), viewStatus);
        // Each topic gets the same number for tag_id and id. The order of the add calls sets the
        // tab order, and the title becomes the tab label through getPageTitle.
        TopicsInfoBean.DataBean.ListBean recommendTag = new TopicsInfoBean.DataBean.ListBean();
        recommendTag.setTag_id(2);
        recommendTag.setName("recommend");
        recommendTag.setTitle("热门");
        recommendTag.setId(2);
        topicItems.add(recommendTag);
        TopicsInfoBean.DataBean.ListBean healthTag = new TopicsInfoBean.DataBean.ListBean();
        healthTag.setTag_id(8);
        healthTag.setName("health");
        healthTag.setTitle("健康");
        healthTag.setId(8);
        topicItems.add(healthTag);
        TopicsInfoBean.DataBean.ListBean happyTag = new TopicsInfoBean.DataBean.ListBean();
        happyTag.setTag_id(4);
        happyTag.setName("happy");
        happyTag.setTitle("笑话");
        happyTag.setId(4);
        topicItems.add(happyTag);
        TopicsInfoBean.DataBean.ListBean danceTag = new TopicsInfoBean.DataBean.ListBean();
        danceTag.setTag_id(5);
        danceTag.setName("squareDancing");
        danceTag.setTitle("舞蹈");
        danceTag.setId(5);
        topicItems.add(danceTag);
        TopicsInfoBean.DataBean.ListBean trickTag = new TopicsInfoBean.DataBean.ListBean();
        trickTag.setTag_id(7);
        trickTag.setName("trick");
        trickTag.setTitle("妙招");
        trickTag.setId(7);
        topicItems.add(trickTag);
        TopicsInfoBean.DataBean.ListBean photographTag = new TopicsInfoBean.DataBean.ListBean();
        photographTag.setTag_id(10);
        photographTag.setName("photograph");
        photographTag.setTitle("原创");
        photographTag.setId(10);
        topicItems.add(photographTag);
        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager(), topicItems);
        // Keeps one neighbouring page alive on each side, so at most three topic pages exist at
        // once.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds its tabs from the adapter's items, so the adapter has to be
        // set first.
        tabLayout.setupWithViewPager(viewPager);
        initPageListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
