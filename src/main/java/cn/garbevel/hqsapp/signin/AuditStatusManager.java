/*
 * A lazily created singleton that fetches the audit status through RewardApi and stores under
 * base_is_can_apply whether applying is allowed. requestAuditStatus does nothing without a network
 * connection. On success the stored flag is the inverse of the review flag; on failure only the
 * in-memory canApply field is set to false.
 */
package cn.garbevel.hqsapp.signin;

import android.content.Context;

import cn.garbevel.hqsapp.audit.RewardApi;
import cn.garbevel.hqsapp.discover.bean.AuditStatusBean;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.utils.NetworkUtils;

import app.storage.MmkvHelper;

public class AuditStatusManager {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static AuditStatusManager instance;
    public boolean canApply ;//是否可以申请

    private AuditStatusManager() {
    }

    public static AuditStatusManager getInstance() {
        if (instance == null) {
            synchronized (AuditStatusManager.class) {
                if (instance == null) {
                    instance = new AuditStatusManager();
                }
            }
        }
        return instance;
    }

    public void requestAuditStatus(Context context){
        if(!NetworkUtils.isConnected(context)){
            return;
        }
        RewardApi.fetchAuditStatus(new ResultCallback<AuditStatusBean>() {
            @Override
            public void onSuccess(AuditStatusBean auditStatusBean) {
                saveApplyState(auditStatusBean);
            }

            @Override
            public void onFailure(String s) {
                canApply = false;
            }
        });
    }

    private void saveApplyState(AuditStatusBean auditStatusBean) {
        // Any exception while reading the bean, such as a missing data part, is caught and
        // printed, and the stored flag keeps its previous value.
        try {
            xLog.d("zhangsan"," .initAbData   review  = "+auditStatusBean.getData().isReview());
            if(auditStatusBean.getData()!=null){
                // Stores the opposite of review: review true stores false, and review false stores
                // true.
                MmkvHelper.encodeValue("base_is_can_apply", !auditStatusBean.getData().isReview());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
