package cn.garbevel.hqsapp.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.library.net.NetLibary;

import java.util.concurrent.TimeUnit;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.UserState;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WithDrawRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
        TestServer.login("records");
    }

    /** The server's records of the signed-in user, newest first: statuses 1, 2, 0, 1, 2, 0... */
    private static void withdrawals(int count) {
        UserState user = UserState.of(UserSession.getMid());
        for (int i = 0; i < count; i++) {
            UserState.Withdrawal withdrawal = new UserState.Withdrawal();
            withdrawal.amount = 25000;
            withdrawal.create_time = System.currentTimeMillis() - i * 60000L;
            withdrawal.remark = "Withdraw to WeChat";
            withdrawal.status = (i + 1) % 3;
            user.withdrawals.add(withdrawal);
        }
    }

    @Test
    public void listsPagesOfWithdrawalsLoadsMoreAndRefreshes() throws Exception {
        withdrawals(20);
        WithDrawRecordActivity activity = Robolectric.buildActivity(WithDrawRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 15);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("2.5元", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("审核中", ((TextView) first.findViewById(R.id.tv_top_des)).getText().toString());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("提现到账", ((TextView) second.findViewById(R.id.tv_top_des)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tv_des).getVisibility());
        View third = list.getLayoutManager().findViewByPosition(2);
        assertEquals("提现失败", ((TextView) third.findViewById(R.id.tv_top_des)).getText().toString());

        // Pull up, then pull down, as a user would (the refresh layout's own animations).
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_layout);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_null).getVisibility());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void showsTheEmptyNoteWithoutWithdrawals() throws Exception {
        WithDrawRecordActivity activity = Robolectric.buildActivity(WithDrawRecordActivity.class).setup().get();
        View empty = activity.findViewById(R.id.tv_null);
        TestServer.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.smart_refresh_layout).getVisibility());
    }
}
