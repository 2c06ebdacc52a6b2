/*
 * Shows the about page: the app version, a build stamp and the distribution channel from
 * ConfigStore, with a back button in the navigation bar. AboutActivity_ViewBinding binds the
 * views, and repeated taps on the logo open the debug configuration screen.
 */
package cn.garbevel.hqsapp.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.hqsapp.config.DebugConfigActivity;
import cn.talmevo.common.base.BaseActivity;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.lanvabex.widget.navigation.NavigationBar;

import cn.garbevel.hqsapp.R;

import app.config.ConfigStore;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {


    @BindView(R.id.about_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.about_version_tv)
    TextView mVersionTv;
    @BindView(R.id.about_build)
    TextView mBuildTv;
    @BindView(R.id.tv_channel)
    TextView mTvChannel;

    /**
     * Reset to 0 each time the debug page is launched, so another eleven taps are needed to open
     * it again. onDestroy also clears it.
     */
    private int clickCount = 0;

    /**
     * Starts the page with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    // Tapping more than 10 times opens the debug config page
    @OnClick({R.id.about_logo_iv})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.about_logo_iv) {
            clickCount++;
            if (clickCount > 10) {
                DebugConfigActivity.launch(this);
                clickCount = 0;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427356;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The channel label uses the same store name that MainPageController checks for xiaomi
        // when it picks its pages.
        mTvChannel.setText("Channel:" + ConfigStore.getStoreName());
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.white, false);
        mNavigationBar.setOnBackClickListener(this::onNavigationClick);
        mNavigationBar.setBackgroundColorRes(R.color.white);
        // The version and build strings are fixed literals here; they are not read from package
        // info.
        mVersionTv.setText("当前版本：1.0.2_102");
        mBuildTv.setText(String.format("build:%s-%s", "2022-09-26 12:06:09", "4dafc645aea906048f5d6735362944eb4a1b56c4"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clickCount = 0;
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }


}
