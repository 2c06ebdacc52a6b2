package cn.garbevel.hqsapp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.signin.CommonWebViewActivity;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.common.config.ServerConfig;
import cn.talmevo.third.xlog.LogPathUtils;
import cn.lanvabex.lib.collect.CollectConfig;
import cn.lanvabex.lib.collect.CollectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

import testing.Shown;
import testing.Taps;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DebugConfigActivityTest {
    private Application app;
    private DebugConfigActivity page;
    private final String apiBaseUrl = ServerConfig.apiBaseUrl;
    private final String hostBaseUrl = ServerConfig.hostBaseUrl;
    private final boolean debugMode = CollectConfig.debugMode;
    private final String isNewUser = CollectConfig.isNewUser;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DebugConfigActivity.launch(host);
        page = Robolectric.buildActivity(DebugConfigActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        ServerConfig.apiBaseUrl = apiBaseUrl;
        ServerConfig.hostBaseUrl = hostBaseUrl;
        CollectConfig.debugMode = debugMode;
        CollectConfig.isNewUser = isNewUser;
    }

    private void check(int id) {
        ((CompoundButton) page.findViewById(id)).setChecked(true);
    }

    @Test
    public void switchesChangeWhatTheAppReads() {
        page.findViewById(R.id.rb_test).performClick();
        assertEquals(DebugConfigActivity.TEST_API, ServerConfig.apiBaseUrl);
        assertEquals(DebugConfigActivity.TEST_HOST, ServerConfig.hostBaseUrl);
        page.findViewById(R.id.rb_product).performClick();
        assertEquals(DebugConfigActivity.PRODUCT_API, ServerConfig.apiBaseUrl);

        check(R.id.log_controll);
        check(R.id.statis_controll);
        check(R.id.rb_collect_now);
        check(R.id.xngsdk_usertype_checkbox);
        assertTrue(MmkvHelper.getBool("mk_is_show_log"));
        assertTrue(CollectConfig.debugMode);
        assertTrue(CollectManager.isReportNow());
        assertEquals("true", CollectConfig.isNewUser);
        check(R.id.rb_collect_normal);
        assertFalse(CollectManager.isReportNow());
    }

    /** The typed url opens in the common web page; an empty one closes it again. */
    private CommonWebViewActivity openUrl(String url) {
        ((EditText) page.findViewById(R.id.et_url)).setText(url);
        Taps.tap(page.findViewById(R.id.tv_url_goto));
        Intent web = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(CommonWebViewActivity.class, web).setup().get();
    }

    @Test
    public void theTypedUrlOpensInTheWebPageAndAnEmptyOneIsRefused() {
        CommonWebViewActivity web = openUrl("https://docs.example/debug.html");
        assertEquals("https://docs.example/debug.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(web.isFinishing());

        web = openUrl(" ");
        assertTrue(web.isFinishing());
        assertEquals("地址为空", Shown.toast());
    }

    @Test
    public void listsTheLogFiles() throws Exception {
        File dir = new File(LogPathUtils.getLogDir(app) + "xlog");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "xng_20261219.xlog"))) {
            out.write("line\n");
        }
        Taps.tap(page.findViewById(R.id.btn_extract_log));

        assertEquals(dir.getPath() + "  (1)", ((TextView) page.findViewById(R.id.tv_x_logs)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_x_logs);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageAskingForTheLocationIsNotGivenIt() {
        CommonWebViewActivity web = openUrl("https://docs.example/debug.html");
        Boolean[] allowed = new Boolean[1];
        shadowOf((WebView) web.findViewById(R.id.web_view)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("https://docs.example", (origin, allow, retain) -> allowed[0] = allow);
        assertEquals(Boolean.FALSE, allowed[0]);
    }
}
