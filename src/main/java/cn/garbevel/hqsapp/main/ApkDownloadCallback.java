/*
 * Handles the finished APK download that MainDataManager.checkUpdate starts, and tries to install
 * the file. If the install cannot proceed, the update URL is opened instead. Afterwards the static
 * downloadTask in MainDataManager is released.
 */
package cn.garbevel.hqsapp.main;

import android.app.Activity;

import cn.garbevel.hqsapp.me.bean.AppUpdateBean;
import cn.garbevel.hqsapp.utils.ArrayUtils;
import cn.talmevo.common.utils.Util;

import com.lzy.okgo.model.Progress;

import e.d.b.d.a_2;

import java.io.File;

class ApkDownloadCallback extends a_2 {

    final Activity activity;
    final AppUpdateBean updateBean;

    /**
     * tag is accepted but not stored; only uri goes to the superclass.
     */
    ApkDownloadCallback(Object tag, Object uri, Activity activity, AppUpdateBean bean) {
        super(uri);
        this.activity = activity;
        this.updateBean = bean;
    }

    @Override
    public void a(Progress progress) {

    }

    @Override
    public void a(File file, Progress progress) {
        // If Util.install returns false, the download URL from the update bean is opened as a
        // fallback.
        if (!Util.install(activity, file)) {
            ArrayUtils.openUrl(updateBean.getData().getUrl());
        }
        // The null check covers a reference that has already been cleared; setting it to null
        // afterwards drops the finished task from the static field.
        if (null != MainDataManager.downloadTask) {
            MainDataManager.downloadTask.b(updateBean.getData().getUrl());
            MainDataManager.downloadTask = null;
        }
    }

    @Override
    public void b(Progress progress) {

    }

    @Override
    public void c(Progress progress) {

    }

}
