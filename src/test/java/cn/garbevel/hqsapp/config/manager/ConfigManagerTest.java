package cn.garbevel.hqsapp.config.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.garbevel.hqsapp.config.bean.ConfigAllBean;
import cn.lanvabex.lib.collect.CollectConfig;
import cn.talmevo.library.net.Config;
import cn.talmevo.library.net.HttpTask;
import cn.talmevo.library.net.NetLibary;
import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.NetCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Got;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void remoteConfigSetsTheSignHostsAndTheRecommendFlag() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
        ConfigManager.setShowRecommendInfo(false);

        Got<ConfigAllBean> got = new Got<>();
        ConfigManager.fetchConfig(new NetCallback<ConfigAllBean>() {
            public void onSuccess(ConfigAllBean bean) { got.onSuccess(bean); }
            public void onFailure(HttpTask task, ErrorMessage error) { got.onFailure(error.getMessage()); }
        });

        assertTrue(got.await().isSuccess());
        assertTrue(ConfigManager.getShowRecommendInfo());
        assertTrue(Config.getSignHost().contains("127.0.0.1"));
        assertEquals("true", CollectConfig.isNewUser);
    }
}
