package cn.garbevel.hqsapp.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.garbevel.hqsapp.discover.bean.ChannelAbBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.library.net.NetLibary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.MmkvHelper;
import testing.Got;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
    }

    private static ChannelAbBean loadChannelAb() throws Exception {
        Got<ChannelAbBean> got = new Got<>();
        ConfigManager.getInstance().loadChannelAb(new ConfigManager.ChannelAbCallback() {
            public void onSuccess(ChannelAbBean bean) { got.onSuccess(bean); }
            public void onError() { got.onFailure("error"); }
        });
        return got.await();
    }

    @Test
    public void channelConfigGivesTheDeviceAMidAndStoresTheAdSettings() throws Exception {
        ChannelAbBean first = loadChannelAb();

        assertEquals(first.data.user_info.mid, UserSession.getMid());
        assertTrue(UserSession.getMid() > 0);
        assertTrue(MmkvHelper.getBool("mk_is_new_user"));
        assertTrue(MmkvHelper.getBool("base_is_open_ad"));
        assertEquals("reward-1", MmkvHelper.getString("gromor_reward_id"));
        assertEquals(30, MmkvHelper.getInt("base_reward_show_interval"));

        loadChannelAb();
        assertFalse(MmkvHelper.getBool("mk_is_new_user"));
        assertEquals(first.data.user_info.mid, UserSession.getMid());
    }

    @Test
    public void storeReviewTurnsTheAdsOff() throws Exception {
        System.setProperty("hqs.store_review", "true");
        try {
            loadChannelAb();
        } finally {
            System.clearProperty("hqs.store_review");
        }
        assertFalse(MmkvHelper.getBool("base_is_open_ad"));
        assertFalse(MmkvHelper.getBool("base_is_show_money"));
    }

    @Test
    public void storeReviewStatusDecidesWhetherWithdrawalsCanBeApplied() throws Exception {
        AuditStatusManager.getInstance().requestAuditStatus(RuntimeEnvironment.getApplication());
        TestServer.idleUntil(() -> MmkvHelper.getBool("base_is_can_apply"));

        System.setProperty("hqs.store_review", "true");
        try {
            AuditStatusManager.getInstance().requestAuditStatus(RuntimeEnvironment.getApplication());
            TestServer.idleUntil(() -> !MmkvHelper.getBool("base_is_can_apply"));
        } finally {
            System.clearProperty("hqs.store_review");
        }
    }
}
