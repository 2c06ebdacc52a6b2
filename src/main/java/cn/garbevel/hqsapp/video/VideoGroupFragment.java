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

/**
 * Tab host with a fixed set of six topic tabs, each page built by VideoPagerAdapter from one topic
 * bean.
 */
public class VideoGroupFragment extends BaseFragment {

    @BindView(R.id.xTabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.view_status_discover_fragment)
    View viewStatus;

    /**
     * currentPage and previousPage both start at, and are never changed from, this value, so every
     * tracking event below reports the same page name.
     */
    private String                                    currentPage      = "entertainmentPage";
    private String                                    previousPage     = "entertainmentPage";
    private VideoPagerAdapter                         pagerAdapter;
    private ArrayList<TopicsInfoBean.DataBean.ListBean> topicItems       = new ArrayList<>();

    private void initPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Order matters: leave is reported with the old previousPage, then enter with
                // previousPage as from_page, and only then is previousPage moved forward.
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
        // Tab order follows list order: recommend(2), health(8), happy(4), squareDancing(5),
        // trick(7), photograph(10). Each tag_id equals its id, and VideoNewFragment reads getId()
        // as the topic id.
        TopicsInfoBean.DataBean.ListBean defTag1 = new TopicsInfoBean.DataBean.ListBean();
        defTag1.setTag_id(2);
        defTag1.setName("recommend");
        defTag1.setTitle("热门");
        defTag1.setId(2);
        topicItems.add(defTag1);
        TopicsInfoBean.DataBean.ListBean defTag2 = new TopicsInfoBean.DataBean.ListBean();
        defTag2.setTag_id(8);
        defTag2.setName("health");
        defTag2.setTitle("健康");
        defTag2.setId(8);
        topicItems.add(defTag2);
        TopicsInfoBean.DataBean.ListBean defTag = new TopicsInfoBean.DataBean.ListBean();
        defTag.setTag_id(4);
        defTag.setName("happy");
        defTag.setTitle("笑话");
        defTag.setId(4);
        topicItems.add(defTag);
        TopicsInfoBean.DataBean.ListBean defTag3 = new TopicsInfoBean.DataBean.ListBean();
        defTag3.setTag_id(5);
        defTag3.setName("squareDancing");
        defTag3.setTitle("舞蹈");
        defTag3.setId(5);
        topicItems.add(defTag3);
        TopicsInfoBean.DataBean.ListBean defTag4 = new TopicsInfoBean.DataBean.ListBean();
        defTag4.setTag_id(7);
        defTag4.setName("trick");
        defTag4.setTitle("妙招");
        defTag4.setId(7);
        topicItems.add(defTag4);
        TopicsInfoBean.DataBean.ListBean defTag5 = new TopicsInfoBean.DataBean.ListBean();
        defTag5.setTag_id(10);
        defTag5.setName("photograph");
        defTag5.setTitle("原创");
        defTag5.setId(10);
        topicItems.add(defTag5);
        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager(), topicItems);
        // Keeps one page on each side alive, so up to three topic fragments exist at once.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, since tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Listener is attached after the adapter is set, so the initial page 0 fires no
        // onPageSelected event.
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
