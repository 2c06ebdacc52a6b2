/*
 * Loads the current user's data and checks for app updates for the main screen. fetchUserData
 * wraps a UserDataRequest in an RxJava Observable whose emitter UserDataCallback completes. It
 * adds the subscription to the CompositeDisposable supplied by the owner. checkUpdate deletes
 * cached APKs, posts AppUpdateTask and, when the server flags an upgrade, shows UpdateDialog.
 * Confirming the dialog starts a download whose completion ApkDownloadCallback handles. The task
 * is kept in the static downloadTask so that callback can reach and release it.
 */
package cn.garbevel.hqsapp.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.me.bean.AppUpdateBean;
import cn.garbevel.hqsapp.me.net.AppUpdateTask;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.discover.request.UserDataRequest;
import cn.garbevel.hqsapp.widget.dialog.UpdateDialog;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.PathUtil;
import cn.talmevo.common.utils.Util;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.lzy.okgo.request.GetRequest;

import e.d.a.a_2;
import e.d.b.d.b_2;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 加载处理数据
 */
public class MainDataManager {

    /**
     * Owned by the caller: this class only adds subscriptions to it and never disposes it.
     */
    private CompositeDisposable disposables;
    /**
     * Static so ApkDownloadCallback can reach it; checkUpdate assigns it on confirm and that
     * callback resets it to null.
     */
    static b_2 downloadTask;

    public MainDataManager(CompositeDisposable cs) {
        disposables = cs;
    }

    /**
     * Empties the apk cache folder before each update check so earlier downloads do not pile up.
     * Any exception is logged and swallowed so the check still goes ahead.
     */
    private static void deleteOldApk() {
        try {
            File apkPath = PathUtil.mkCacheFile(XngApplication.getInstance(), "apk");
            if (apkPath != null) {
                Util.deleteAllFiles(apkPath);
            }
        } catch (Exception e) {
            xLog.e("MainDataManager", "deleteOldApk error:" + e.toString());
        }
    }


    public void fetchUserData(Context context) {
        // Without a login, no request is made and nothing is added to disposables.
        if (!UserSession.isLoggedIn()) {
            return;
        }

        // The request is posted when the Observable is subscribed, which happens right here.
        // UserDataCallback emits the bean on success, or an empty bean on failure, and then
        // completes, so the consumer only logs. observeOn moves that consumer onto the io
        // scheduler.
        disposables.add(
                Observable.create((ObservableOnSubscribe<UserDataBean>) emitter -> new UserDataRequest(new UserDataCallback(this, context, emitter)).runPost())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<UserDataBean>() {
                            @Override
                            public void accept(UserDataBean userDataBean) throws Exception {
                                xLog.v("MainDataManager", "fetch user data");
                            }
                        }));
    }


    /**
     * callback may be null. On success it receives the raw bean before any dialog logic runs,
     * whether or not an upgrade is offered.
     */
    public static void checkUpdate(final Activity activity, ResultCallback<AppUpdateBean> callback) {
        deleteOldApk();
        new AppUpdateTask(new NetCallback<AppUpdateBean>() {
            @Override
            public void onSuccess(final AppUpdateBean bean) {
                if (null != callback) {
                    callback.onSuccess(bean);
                }

                // A dialog is considered only for a successful response that carries a non-empty
                // download URL; isUpgrade then decides whether it is shown.
                if (bean.isSuccess() && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getUrl())) {
                    final boolean shouldUpdate = bean.getData().isUpgrade();
                    if (shouldUpdate) {
                        final UpdateDialog updateDialog = new UpdateDialog(activity, bean.getData().getTitle(), bean.getData().getDetail());
                        // For a forced upgrade the dialog is made non-dismissable.
                        if (bean.getData().isForceUpgrade()) {
                            updateDialog.setDismissable(false);
                        }
                        updateDialog.setConfirmListener(v -> {
                            updateDialog.dismissDialog();
                            // A forced upgrade shows a loading dialog, while an optional one shows
                            // a toast; both then go on to the same download code.
                            if (bean.getData().isForceUpgrade()) {
                                //强制更新
                                ToastProgressDialog.showLoading(activity, "\u6b63\u5728\u5347\u7ea7\u4e2d,\u8bf7\u7a0d\u5019...", false);
                            } else {
                                //非强制更新
                                ToastUtils.showText("\u5f00\u59cb\u5728\u540e\u53f0\u4e0b\u8f7d\uff0c\u5b8c\u6210\u540e\u4f1a\u81ea\u52a8\u63d0\u793a\u5b89\u88c5...");
                            }
                            // If the cache folder cannot be created, no download starts and the
                            // loading dialog from a forced upgrade is dismissed.
                            File downloadDir = PathUtil.mkCacheFile(XngApplication.getInstance(), "apk");
                            if (downloadDir != null) {
                                String path = downloadDir.getAbsolutePath();
                                GetRequest<File> request = a_2.a(bean.getData().getUrl());
                                // The new task replaces any earlier downloadTask reference. The
                                // calls on it run in the fixed order shown, with the
                                // ApkDownloadCallback attached before the final b() call.
                                downloadTask = e.d.b.a_2.a(bean.getData().getUrl(), request);
                                downloadTask.a(path);
                                downloadTask.c();
                                // Inside this lambda, this is the anonymous NetCallback, which is
                                // passed as the tag.
                                downloadTask.a(new ApkDownloadCallback(this, bean.getData().getUrl(),activity,bean));
                                downloadTask.b();
                            } else {
                                ToastProgressDialog.dismissCurrent();
                            }
                        });
                        updateDialog.showDialog();
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage e) {
                // Only the error's message text is forwarded to the callback.
                if (null != callback) {
                    callback.onFailure(e.getMessage());
                }
            }
        }).runPost();
    }

}
