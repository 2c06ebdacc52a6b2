package cn.garbevel.hqsapp.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.ChannelAbBean;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.signin.AuditStatusManager;
import cn.garbevel.hqsapp.signin.ConfigManager;
import cn.garbevel.hqsapp.widget.dialog.AgreementDialog;

import app.storage.MmkvHelper;

/**
 * The launcher: on the first start it asks for consent (AgreementDialog); then, on every cold start, it loads the channel config (which decides ad or review mode) and
 * the store-review status, then opens MainActivity and finishes. Started with splashOnly (a return
 * from the background, SplashHelper) it shows the splash for a moment and goes back. A plain
 * Activity: SplashHelper.kt checks for this class, and kotlinc here cannot resolve AppCompat's
 * nested supertypes.
 */
public class SplashActivity extends Activity {
    private static final String EXTRA_SPLASH_ONLY = "splash_only";
    private static final long SPLASH_ONLY_MS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void startSplashOnly(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(EXTRA_SPLASH_ONLY, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getIntent().getBooleanExtra(EXTRA_SPLASH_ONLY, false)) {
            handler.postDelayed(this::finish, SPLASH_ONLY_MS);
            return;
        }
        if (MmkvHelper.getBool("user_agree_key")) {
            loadConfig();
            return;
        }
        // First start: nothing runs before the user agrees; refusing leaves the app.
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setAgreeListener(v -> {
            MmkvHelper.encodeValue("user_agree_key", true);
            loadConfig();
        });
        dialog.setRefuseListener(v -> finish());
        dialog.showDialog();
    }

    /** Remote and channel config, review status; MainActivity opens once the channel config has answered. */
    private void loadConfig() {
        // The remote config (sign hosts, new-user flag) and the review status come back on their own.
        cn.garbevel.hqsapp.config.manager.ConfigManager.fetchConfig(null);
        AuditStatusManager.getInstance().requestAuditStatus(this);
        ConfigManager.getInstance().loadChannelAb(new ConfigManager.ChannelAbCallback() {
            @Override
            public void onSuccess(ChannelAbBean bean) {
                openMain();
            }

            @Override
            public void onError() {
                openMain();
            }
        });
    }

    private void openMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
