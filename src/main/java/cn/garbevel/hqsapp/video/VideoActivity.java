/*
 * Full-screen host that reads an optional recommended video and topic from the launching Intent
 * and shows them in a single VideoNewFragment placed in the R.id.fragment container.
 */
package cn.garbevel.hqsapp.video;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.discover.bean.TopicsInfoBean;
import cn.talmevo.common.base.BaseActivity;
import cn.talmevo.common.utils.SystemBarUtils;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.fragment)
    FrameLayout mFragment;

    private RecommendBean.DataBean.ListBean recommendBean;
    private TopicsInfoBean.DataBean.ListBean  topicInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, true);

        // Either extra may be absent and come back null; newInstance then leaves it out of the
        // Bundle, so the fragment keeps its own default topic.
        recommendBean = getIntent().getParcelableExtra("recommend_bean");
        topicInfo = getIntent().getParcelableExtra("topic_info");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment, VideoNewFragment.newInstance(recommendBean, topicInfo));
        // Allowing state loss lets the commit go ahead even after state was saved, but then the
        // transaction may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_temp_page;
    }
}
