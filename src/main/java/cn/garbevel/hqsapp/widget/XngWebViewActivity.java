/*
 * In-app browser screen: it reads a title, a URL and an optional POST body from its start intent,
 * shows the title in a navigation bar and loads the page in a WebView with a progress bar. WeChat
 * links are handed to an external app, while other links stay in the WebView. Page file inputs
 * open the system content picker once storage permission is granted, and the chosen item reaches
 * the page through the callback held in filePathCallback until onActivityResult answers it.
 * initView needs the URL that initData reads, so initData must run first.
 */
package cn.garbevel.hqsapp.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.utils.ArrayUtils;
import cn.garbevel.hqsapp.utils.UriUtils;
import cn.talmevo.common.base.BaseActivity;
import cn.talmevo.common.permission.PermissionHelper;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.widget.navigation.NavigationBar;

import java.io.File;

public class XngWebViewActivity extends BaseActivity
{

    @BindView(R.id.mNavigationBar)
    NavigationBar mNavigationBar;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.mWebView)
    WebView mWebView;

    //参数key
    private static final String PARAMTER_KEY = "paramter_key";
    /**
     * Intent extra keys: PARAMTER_KEY holds a two-element array of title then URL, and
     * QUERY_STRING holds the body to POST, which is empty for a plain GET.
     */
    private static final String QUERY_STRING = "query_string";

    private String title;

    private String url;

    /**
     * initData overwrites this with the intent extra, which is null when the extra is absent; the
     * later empty checks treat null and empty the same way.
     */
    private String queryString = "";
    // 低版本回调 Uri，高版本回调 Uri[]
    private ValueCallback filePathCallback;
    /**
     * Request code that ties the picker result in onActivityResult to the request made in
     * onShowFileChooser.
     */
    private int fileChooserRequestCode = 2222;

    @Override
    protected int getLayoutId()
    {
        return R.layout.common_webview;
    }

    /**
     * 初始化webview参数
     */
    private void initWebSettings()
    {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setJavaScriptEnabled(true);
        // A fixed 100% text zoom stops page text from following the system font size setting.
        mWebSettings.setTextZoom(100); // 100%
        mWebSettings.setUseWideViewPort(true); //支持viewport属性
        mWebSettings.setLoadWithOverviewMode(true);//设置是否使用WebView推荐使用的窗口
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString());
        mWebSettings.setDatabaseEnabled(true);
        // Geolocation data is kept under the app-private database directory.
        mWebSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDomStorageEnabled(true);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The layer and over-scroll calls are wrapped so that a failure is logged instead of
        // stopping setup.
        try
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
            {
                // 设置软件呈现类型
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        catch (Exception e)
        {
            xLog.e("XngWebViewActivity", "webview:" + e.toString());
        }
    }

    /**
     * 初始化WebChromeClient
     */
    private void initWebChromeClient()
    {
        // ProgressChromeClient adds progress display and location prompts on top of the file
        // chooser support.
        mWebView.setWebChromeClient(new ProgressChromeClient(this));
    }

    /**
     * 初始化WebViewClient
     */
    private void initWebViewClient()
    {
        mWebView.setWebViewClient(new WebViewClient()
        {

            @Override
            public void onLoadResource(WebView view, String url)
            {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {

                //url是否包含微信支付的schemes
                if (TextUtils.isEmpty(url))
                {
                    return false;
                }
                try
                {
                    //url包含微信支付特定标识
                    if (url.startsWith("weixin://"))
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }

                }
                catch (Exception e)
                {// 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                //如果没有微信标识进行正常跳转
                view.loadUrl(url);

                return true;
            }

        });

    }

    /**
     * Non-static so it can store the page callback in the activity's filePathCallback and start
     * the picker through the activity.
     */
    public class FileChooserChromeClient extends WebChromeClient
    {
        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(final WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams)
        {
            // An earlier request that is still pending is answered with null first, so it is not
            // left waiting when a new chooser replaces it.
            if (XngWebViewActivity.this.filePathCallback != null)
            {
                XngWebViewActivity.this.filePathCallback.onReceiveValue(null);
            }
            xLog.i("UPFILE", "file chooser params：" + fileChooserParams.toString());
            XngWebViewActivity.this.filePathCallback = filePathCallback;
            requestStoragePermission(new PermissionHelper.PermissionCallback()
            {
                @Override
                public void onResult(Boolean grantResult)
                {
                    if (grantResult)
                    {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0)
                        {
                            intent.setType(fileChooserParams.getAcceptTypes()[0]);
                        }
                        else
                        {
                            intent.setType("*/*");
                        }
                        startActivityForResult(Intent.createChooser(intent, "File Chooser"), fileChooserRequestCode);
                    }
                    else
                    {
                        ToastUtils.showCenterText("需要读写权限");
                    }
                }
            });
            // True tells the WebView that the chooser is handled here and its callback will be
            // answered later.
            return true;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == fileChooserRequestCode)
        {
            if (filePathCallback == null)
            {
                return;
            }
            Uri result = null;
            // A cancelled pick or missing data leaves result null, which answers the page with
            // null below.
            if (data != null && resultCode == RESULT_OK)
            {
                result = data.getData();

            }
            if (result == null)
            {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            xLog.i("UPFILE", "onActivityResult" + result.toString());
            // The picked URI must resolve to a real file path through UriUtils; if it does not,
            // the page is also answered with null.
            String filePath = UriUtils.getFilePath(this, result);
            if (TextUtils.isEmpty(filePath))
            {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            result = Uri.fromFile(new File(filePath));
            xLog.i("UPFILE", "onActivityResult after parser uri:" + result.toString());
            // From Lollipop on the callback expects a one-element Uri array, and before that a
            // single Uri, matching the two chooser callback types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                filePathCallback.onReceiveValue(new Uri[]{result});

            }
            else
            {
                filePathCallback.onReceiveValue(result);
            }
            // Cleared after each answer so the same callback is never answered twice.
            filePathCallback = null;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        SystemBarUtils.setStatusBarColor(this, R.color.colorStatusBarBg, true);
        mNavigationBar.setBarColor(R.color.white);
        if (getIntent() != null)
        {
            // Element 0 is the title and element 1 the URL, in the order that start and
            // startWithQuery put them.
            String[] parmters = getIntent().getStringArrayExtra(PARAMTER_KEY);

            if (!ArrayUtils.isEmpty(parmters))
            {
                title = parmters[0];
                url = parmters[1];
            }
            queryString = getIntent().getStringExtra(QUERY_STRING);
        }
        mNavigationBar.setOnBackClickListener(v -> onBackClick(v));
        mNavigationBar.setTitle(title);
    }

    private void onBackClick(View view)
    {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        initWebSettings();
        initWebViewClient();
        initWebChromeClient();
        // The clients are installed before the URL check so they are in place before any load; an
        // empty URL shows a toast and closes the screen.
        if (TextUtils.isEmpty(url))
        {
            ToastUtils.showText("地址为空");
            finish();
            return;
        }
        xLog.d("devtag", " mUrl  " + url + "  queryString " + queryString);
        // With a body the page is POSTed, so "a=1&b=2" is sent as that string's bytes in the
        // platform default charset; without one it is a plain GET.
        if (TextUtils.isEmpty(queryString))
        {
            mWebView.loadUrl(url);
        }
        else
        {
            mWebView.postUrl(url, queryString.getBytes());
        }
    }

    private void requestStoragePermission(PermissionHelper.PermissionCallback callback)
    {
        // Asks for both external storage read and write permissions, and the callback receives
        // whether they were granted.
        PermissionHelper.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                , callback
        );

    }

    /**
     * Opens a page with a plain GET, because the body extra is set to empty.
     */
    public static void start(Context activity, String title, String url)
    {
        Intent intent = new Intent(activity, XngWebViewActivity.class);
        intent.putExtra(PARAMTER_KEY, new String[]{title, url});
        intent.putExtra(QUERY_STRING, "");
        activity.startActivity(intent);
    }

    /**
     * Opens the page with queryString as its POST body whenever that string is non-empty.
     */
    public static void startWithQuery(Context activity, String title, String url, String queryString)
    {
        Intent intent = new Intent(activity, XngWebViewActivity.class);
        intent.putExtra(PARAMTER_KEY, new String[]{title, url});
        intent.putExtra(QUERY_STRING, queryString);
        activity.startActivity(intent);
    }
}
