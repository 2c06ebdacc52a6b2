/*
 * Shows one web page whose title and address arrive as a string array in the intent extra
 * paramter_key. initData reads them and sets up the navigation bar; initView configures the
 * WebView settings and clients, then loads the address. Because url is set only in initData,
 * initData must run before initView, or the page is treated as missing and the activity closes
 * with a toast. Back presses step through the WebView history before leaving, and the progress bar
 * follows loading.
 */
package cn.garbevel.hqsapp.signin;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.utils.ArrayUtils;
import cn.talmevo.common.base.BaseActivity;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.widget.navigation.NavigationBar;

public class CommonWebViewActivity extends BaseActivity {

    /**
     * Text size limits handed to WebSettings: the minimums stop text from shrinking below 8, and
     * the defaults apply where a page sets no size.
     */
    private static int minFontSize = 8;
    private static int minLogicalFontSize = 8;
    private static int defaultFontSize = 16;
    private static int defaultFixedFontSize = 13;
    @BindView(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String title;
    private String url;

    private void configureWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // 是否显示图片
        webSettings.setLoadsImagesAutomatically(true);
        // 禁止自动保存用户输入记录
        webSettings.setSaveFormData(false);
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);

        // 文本缩放
        webSettings.setMinimumFontSize(minFontSize);
        webSettings.setMinimumLogicalFontSize(minLogicalFontSize);
        webSettings.setDefaultFontSize(defaultFontSize);
        webSettings.setDefaultFixedFontSize(defaultFixedFontSize);

        // 文本缩放固定为100%
        webSettings.setTextZoom(100);

        // 屏幕适配
        webSettings.setUseWideViewPort(true); // 支持viewport
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowFileAccess(true);

        // user-agent
        webSettings.setUserAgentString(webSettings.getUserAgentString());
        webSettings.setDatabaseEnabled(true);

        // Geolocation data goes into the app's private database directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setGeolocationEnabled(true);

        // 开启DOM Storage
        webSettings.setDomStorageEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        try {
            // Over-scroll mode is available from API 14; any exception in this block is only
            // logged, so setup carries on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // 禁用越界滚动效果
                mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            // Android 4.4 使用软件绘制
            if (Build.VERSION.SDK_INT == 19) {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            xLog.e("XngWebViewActivity", "webview:" + e.toString());
        }
    }

    private void setupChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceId) {
                super.onConsoleMessage(message, lineNumber, sourceId);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Each location prompt is denied and the answer is not remembered, so the next
                // request from the page prompts again.
                callback.invoke(origin, false, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);

                // Below 100 the bar is shown and given the value; at 100 or more it is hidden
                // after the value is set. For example, 40 shows the bar at 40, and a later 100
                // hides it.
                if (progress < 100) {
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                mProgressBar.setProgress(progress);

                if (progress >= 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    private void setupWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL is consumed by returning true, so the WebView loads nothing; other
                // URLs get the default handling.
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        configureWebSettings();
        setupWebViewClient();
        setupChromeClient();
        // A missing address ends the activity with a toast before loadUrl is reached.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showText("地址为空");
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Index 0 is the title and index 1 the address, so the array is expected to hold at
            // least two entries.
            String[] keys = getIntent().getStringArrayExtra("paramter_key");
            if (!ArrayUtils.isEmpty(keys)) {
                title = keys[0];
                url = keys[1];
            }
        }
        // The bar's back button goes through onBackPressed, so it also walks back through page
        // history first.
        mNavigationBar.setOnBackClickListener(this::onNavBack);
        mNavigationBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // Goes back in page history while there is any; otherwise the activity's normal back
        // handling runs.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void onNavBack(View v) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_view;
    }
}
