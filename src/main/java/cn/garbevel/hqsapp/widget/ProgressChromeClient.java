/*
 * Chrome client for the in-app browser screen: it mirrors page load progress onto the activity's
 * progress bar and shows a dialog before a page may read the device location. File choosing comes
 * from the activity's inner client it extends, and the console, title and permission callbacks
 * only pass through to it.
 */
package cn.garbevel.hqsapp.widget;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

class ProgressChromeClient extends XngWebViewActivity.FileChooserChromeClient
{
    final XngWebViewActivity activity;

    ProgressChromeClient(XngWebViewActivity activity)
    {
        // The parent is a non-static inner class of the activity, so its constructor needs the
        // enclosing instance that this qualified super call supplies.
        activity.super();
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID)
    {
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        // Below 100 the bar is shown and updated; at 100 it is hidden with INVISIBLE, which keeps
        // its layout space so the page does not shift. Example: 40 shows the bar at 40, while 100
        // sets it full and then hides it.
        if (newProgress < 100 && activity.mProgressBar.getVisibility() != View.VISIBLE)
        {
            activity.mProgressBar.setVisibility(View.VISIBLE);
        }
        activity.mProgressBar.setProgress(newProgress);
        if (newProgress >= 100)
        {
            activity.mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request)
    {
        super.onPermissionRequest(request);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
        // OK grants, while Cancel or dismissing the dialog denies; the retain flag is false each
        // time, so the WebView asks again on the next request.
        new AlertDialog.Builder(activity)
                .setMessage("是否允许 " + origin + " 获取您的位置信息？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
