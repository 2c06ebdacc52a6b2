package cn.garbevel.hqsapp.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.MmkvHelper;
import butterknife.BindView;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.signin.CommonWebViewActivity;
import cn.talmevo.common.base.BaseActivity;
import cn.talmevo.common.config.ServerConfig;
import cn.talmevo.third.xlog.LogPathUtils;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectConfig;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.lib.collect.config.ServerUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Debug page (opened by 11 taps on the About logo): server environment, console log, collect
 * debug log, collect mode, new-user flag, a url to open, and the list of xlog files.
 */
public class DebugConfigActivity extends BaseActivity {

    /** Product hosts: what ServerConfig starts with. */
    static final String PRODUCT_HOST = System.getProperty("hqs.server", "https://hqs.example");
    static final String PRODUCT_API = System.getProperty("hqs.server", "https://api.hqs.example");
    /** Test hosts: the setting hqs.test.server, else the test servers. */
    static final String TEST_HOST = System.getProperty("hqs.test.server", "https://test-hqs.example");
    static final String TEST_API = System.getProperty("hqs.test.server", "https://test-api.hqs.example");

    @BindView(R.id.gp_env)
    RadioGroup mEnvGp;
    @BindView(R.id.rb_product)
    RadioButton mProductEnvRb;
    @BindView(R.id.rb_test)
    RadioButton mTestEnvRb;
    @BindView(R.id.log_controll)
    CheckBox mLogControll;
    @BindView(R.id.statis_controll)
    CheckBox mStatisControll;
    @BindView(R.id.abtest_show_ontroll)
    CheckBox mAbTestShowControll;
    @BindView(R.id.previewbanner_controll)
    CheckBox mStreamingBannerOpenControll;
    @BindView(R.id.rg_collect)
    RadioGroup mCollect;
    @BindView(R.id.rb_collect_now)
    RadioButton mCollectNow;
    @BindView(R.id.rb_collect_normal)
    RadioButton mCollectNormal;
    @BindView(R.id.xngsdk_usertype_checkbox)
    CheckBox mUserTypeCheckbox;
    @BindView(R.id.et_url)
    EditText mEtUrl;
    @BindView(R.id.rv_x_logs)
    RecyclerView mRvXLogs;
    @BindView(R.id.tv_x_logs)
    TextView mTvXLogs;

    private final List<String> logFiles = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DebugConfigActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_config;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each control shows the value the code reads now.
        (MmkvHelper.getBool("mk_is_test_env") ? mTestEnvRb : mProductEnvRb).setChecked(true);
        mLogControll.setChecked(MmkvHelper.getBool("mk_is_show_log"));
        mStatisControll.setChecked(CollectConfig.debugMode);
        (CollectManager.isReportNow() ? mCollectNow : mCollectNormal).setChecked(true);
        mUserTypeCheckbox.setChecked("true".equals(CollectConfig.isNewUser));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEnvGp.setOnCheckedChangeListener((group, checkedId) -> {
            MmkvHelper.encodeValue("mk_is_test_env", checkedId == R.id.rb_test);
            switchEnvironment(checkedId == R.id.rb_test);
        });
        mLogControll.setOnCheckedChangeListener((v, checked) -> {
            MmkvHelper.encodeValue("mk_is_show_log", checked);
            xLog.setConsoleLog(checked);
        });
        mStatisControll.setOnCheckedChangeListener((v, checked) -> CollectConfig.debugMode = checked);
        mCollect.setOnCheckedChangeListener((group, checkedId) ->
                CollectManager.setCollectType(checkedId == R.id.rb_collect_now ? "mode_now" : "mode_default"));
        mUserTypeCheckbox.setOnCheckedChangeListener((v, checked) -> CollectConfig.isNewUser = String.valueOf(checked));
        mRvXLogs.setLayoutManager(new LinearLayoutManager(this));
        mRvXLogs.setAdapter(new LogFileAdapter());
    }

    /**
     * Points the app's hosts (ServerConfig, the collect SDK's ServerUrls) at the test or product
     * servers. Requests whose URLs were already built keep theirs until the app starts again, which
     * applies the kept choice (applyKeptEnvironment).
     */
    private static void switchEnvironment(boolean test) {
        ServerConfig.hostBaseUrl = test ? TEST_HOST : PRODUCT_HOST;
        ServerConfig.apiBaseUrl = test ? TEST_API : PRODUCT_API;
        ServerUrls.switchEnvironment(test);
    }

    /** At the app's start, before ApiHost.ApiPath is first used: the test hosts, when the page kept them. */
    public static void applyKeptEnvironment() {
        if (MmkvHelper.getBool("mk_is_test_env")) {
            switchEnvironment(true);
        }
    }

    /** Opens the url typed in the common web page. */
    void onUrlEntryClick(View view) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("paramter_key", new String[]{"调试网页", mEtUrl.getText().toString().trim()});
        startActivity(intent);
    }

    /** Lists the xlog files (name and size) of the log folder. */
    void onButtonClick(View view) {
        File dir = new File(LogPathUtils.getLogDir(this) + "xlog");
        File[] files = dir.listFiles();
        logFiles.clear();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                logFiles.add(file.getName() + "  " + file.length() + "B");
            }
        }
        mTvXLogs.setText(dir.getPath() + "  (" + logFiles.size() + ")");
        mRvXLogs.getAdapter().notifyDataSetChanged();
    }

    private class LogFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(logFiles.get(position));
        }

        @Override
        public int getItemCount() {
            return logFiles.size();
        }
    }
}
