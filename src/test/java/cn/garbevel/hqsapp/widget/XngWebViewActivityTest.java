package cn.garbevel.hqsapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import cn.talmevo.common.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import testing.Shown;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class XngWebViewActivityTest {
    private Application app;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the page the way the app does (XngWebViewActivity.start from a screen). */
    private XngWebViewActivity open(String title, String url, String query) {
        if (query == null) {
            XngWebViewActivity.start(host, title, url);
        } else {
            XngWebViewActivity.startWithQuery(host, title, url, query);
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(XngWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlUnderItsTitleAndShowsProgressUntilLoaded() {
        XngWebViewActivity page = open("用户协议", "https://docs.example/agreement/hqs_user.html", null);

        assertEquals("https://docs.example/agreement/hqs_user.html", shadowOf(page.mWebView).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(cn.lanvabex.lib.ui.R.id.navigation_title)).getText().toString());
        WebChromeClient chrome = shadowOf(page.mWebView).getWebChromeClient();
        chrome.onProgressChanged(page.mWebView, 40);
        assertEquals(View.VISIBLE, page.mProgressBar.getVisibility());
        assertEquals(40, page.mProgressBar.getProgress());
        chrome.onProgressChanged(page.mWebView, 100);
        assertEquals(View.INVISIBLE, page.mProgressBar.getVisibility());
    }

    @Test
    public void anEmptyUrlClosesThePage() {
        XngWebViewActivity page = open("意见反馈", "", null);

        assertTrue(page.isFinishing());
        assertEquals("地址为空", Shown.toast());
    }

    @Test
    public void aQueryIsPostedAndWeixinLinksGoToWeChatAndOtherLinksStayInThePage() {
        XngWebViewActivity page = open("意见反馈", "https://support.example/products/1", "nickname=a");
        WebView web = page.mWebView;
        // With a query the page is posted (WebView.postUrl), not loaded by GET.
        assertNull(shadowOf(web).getLastLoadedUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?id=1"));
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toWeChat.getAction());
        assertEquals("weixin://wap/pay?id=1", toWeChat.getDataString());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://support.example/next"));
        assertEquals("https://support.example/next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPickedFileIsHandedToThePageAsAFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        XngWebViewActivity page = open("意见反馈", "https://support.example/products/1", null);
        Uri picked = Uri.parse("content://media.example/images/photo.png");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        Uri[][] handed = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> handed[0] = uris;

        shadowOf(page.mWebView).getWebChromeClient().onShowFileChooser(page.mWebView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        File file = new File(handed[0][0].getPath());
        assertEquals("photo.png", file.getName());
        assertEquals(3, Files.readAllBytes(file.toPath()).length);
    }
}
