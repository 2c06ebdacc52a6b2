package cn.garbevel.hqsapp.discover.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.garbevel.hqsapp.audit.RewardApi;
import cn.garbevel.hqsapp.discover.bean.AliveBean;
import cn.garbevel.hqsapp.discover.bean.AnswerBean;
import cn.garbevel.hqsapp.discover.bean.DailyTaskBean;
import cn.garbevel.hqsapp.discover.bean.DoubleBean;
import cn.garbevel.hqsapp.discover.bean.FinishTaskBean;
import cn.garbevel.hqsapp.discover.bean.HomeBaseBean;
import cn.garbevel.hqsapp.discover.bean.LotteryBean;
import cn.garbevel.hqsapp.discover.bean.LotteryResultBean;
import cn.garbevel.hqsapp.discover.bean.MakeMoneyBean;
import cn.garbevel.hqsapp.discover.bean.NewRewardIdBean;
import cn.garbevel.hqsapp.discover.bean.RecommendBean;
import cn.garbevel.hqsapp.discover.bean.TaskListBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawResultBean;
import cn.garbevel.hqsapp.discover.bean.WithRewardBean;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.library.net.NetLibary;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;
import testing.Got;
import testing.TestServer;
import testing.TestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DiscoverRepositoryTest {
    private StubServer server;
    private final DiscoverRepository repository = new DiscoverRepository();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        TestState.reset(app);
        NetLibary.getInstance().init(app, "test", false);
        TestServer.login("repository");
    }

    private static void answerRight(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Got<AnswerBean> answer = new Got<>();
            RewardApi.submitRightAnswer(answer);
            answer.await();
        }
    }

    /** An AnswerCallback that keeps the last answer and its isCorrect. */
    private static class Answers implements DiscoverRepository.AnswerCallback {
        final Got<AnswerBean> got = new Got<>();
        boolean isCorrect;

        @Override
        public void onSuccess(AnswerBean answerBean, boolean isCorrect) {
            this.isCorrect = isCorrect;
            got.onSuccess(answerBean);
        }

        @Override
        public void onFailure(String msg) {
            got.onFailure(msg);
        }
    }

    private AnswerBean.DataBean answer(boolean right) throws Exception {
        Answers answers = new Answers();
        repository.setAnswerCallback(answers);
        if (right) {
            repository.submitRightAnswer(true);
        } else {
            repository.submitWrongAnswer(false);
        }
        AnswerBean.DataBean data = answers.got.await().getData();
        assertEquals(right, answers.isCorrect);
        return data;
    }

    @Test
    public void answersMoveTheStreakAndDoublingAndRevivalFollowThem() throws Exception {
        AnswerBean.DataBean right = answer(true);
        assertEquals(1, right.getCorrect_num());
        assertEquals(105, right.getPacket());
        assertEquals(0.05, right.getAward_rate(), 1e-9);

        Got<DoubleBean> doubled = new Got<>();
        repository.loadDouble(80, "ad-1", "trans-1", doubled);
        assertEquals(105, doubled.await().getData().getPacket());
        Got<DoubleBean> again = new Got<>();
        repository.loadDouble(80, "ad-1", "trans-2", again);
        assertNull(again.await());
        assertEquals("nothing to double", again.error);

        assertEquals(0, answer(false).getCorrect_num());
        Got<AliveBean> alive = new Got<>();
        repository.loadAlive(false, 80, "ad-2", "trans-3", alive);
        assertEquals(1, alive.await().getData().getCorrect_num());
        Got<AliveBean> noMore = new Got<>();
        repository.loadAlive(true, 0, "", "", noMore);
        noMore.await();
        assertEquals("", noMore.error);
    }

    @Test
    public void taskRewardsFollowTodaysRightAnswersAndPayOnce() throws Exception {
        Got<FinishTaskBean> early = new Got<>();
        repository.setFinishTaskCallback(new DiscoverRepository.FinishTaskCallback() {
            public void onSuccess(FinishTaskBean bean) { early.onSuccess(bean); }
            public void onFailure(String msg) { early.onFailure(msg); }
        });
        repository.finishTask("right_5", 80, "ad", "trans");
        early.await();
        assertEquals("task not finished", early.error);

        answerRight(5);
        Got<TaskListBean> tasks = new Got<>();
        repository.setTaskListCallback(tasks);
        repository.loadTaskList();
        TaskListBean.DataBean first = tasks.await().getData().get(0);
        assertEquals(5, first.getHave_finish_times());
        assertEquals(1, first.getStatus());

        Got<FinishTaskBean> paid = new Got<>();
        repository.setFinishTaskCallback(new DiscoverRepository.FinishTaskCallback() {
            public void onSuccess(FinishTaskBean bean) { paid.onSuccess(bean); }
            public void onFailure(String msg) { paid.onFailure(msg); }
        });
        repository.finishTask("right_5", 80, "ad", "trans");
        assertEquals(300, paid.await().getData().getPacket());
        Got<TaskListBean> after = new Got<>();
        repository.setTaskListCallback(after);
        repository.loadTaskList();
        assertEquals(2, after.await().getData().get(0).getStatus());
    }

    @Test
    public void dailyWithdrawTaskDrawsThenWithdrawsIntoTheRecordLists() throws Exception {
        answerRight(20);
        Got<LotteryBean> info = new Got<>();
        repository.setLotteryCallback(info);
        repository.loadLottery("withdraw_20");
        assertTrue(info.await().getData().isCan_winning());
        assertEquals(3000, info.value.getData().getAmount());

        Got<LotteryBean> draw = new Got<>();
        repository.loadTaskLottery("withdraw_20", 0, draw);
        long itemId = draw.await().getData().getWithdraw_id();
        assertTrue(draw.value.getData().getLast_time() > 0);
        Got<DailyTaskBean> tasks = new Got<>();
        repository.setDailyTaskCallback(tasks);
        repository.loadDailyTask();
        DailyTaskBean.DataBean task = tasks.await().getData().get(0);
        assertEquals(2, task.getLottery_status());
        assertEquals(itemId, task.getWithdraw_item().getId());

        // 20 right answers earn 2775 coins: not enough for 3000 until a task reward comes.
        Got<WithDrawResultBean> refused = new Got<>();
        repository.setWithDrawResultCallback(new DiscoverRepository.WithDrawResultCallback() {
            public void onSuccess(WithDrawResultBean bean) { refused.onSuccess(bean); }
            public void onFailed(String msg) { refused.onFailure(msg); }
        });
        repository.loadWithDrawResult(itemId);
        assertFalse(refused.await().isSuccess());
        assertEquals("not enough coins", refused.value.getMsg());
        Got<FinishTaskBean> reward = new Got<>();
        RewardApi.submitFinishTask("right_5", 0, "", "", reward);
        reward.await();

        Got<WithDrawResultBean> withdrawn = new Got<>();
        repository.setWithDrawResultCallback(new DiscoverRepository.WithDrawResultCallback() {
            public void onSuccess(WithDrawResultBean bean) { withdrawn.onSuccess(bean); }
            public void onFailed(String msg) { withdrawn.onFailure(msg); }
        });
        repository.loadWithDrawResult(itemId);
        assertTrue(withdrawn.await().isSuccess());
        assertEquals(3000, withdrawn.value.getData().getCoin());
        assertFalse(withdrawn.value.getData().isReview());

        Got<WithRewardBean> mine = new Got<>();
        repository.setWithRewardCallback(mine);
        repository.loadWithRewardById(1, UserSession.getMid());
        assertEquals(3000, mine.await().getData().get(0).getAmount());
        assertEquals(2, mine.value.getData().get(0).getStatus());
        Got<WithRewardBean> everyone = new Got<>();
        repository.setWithRewardCallback(everyone);
        repository.loadWithReward(1);
        assertEquals("user" + UserSession.getMid(), everyone.await().getData().get(0).getNick());
    }

    @Test
    public void answerLotteryOpensAfterTenRightAnswersMissesFirstThenWins() throws Exception {
        Got<LotteryBean> closed = new Got<>();
        repository.setActiveLotteryCallback(closed);
        repository.loadActiveLottery();
        closed.await();
        assertEquals("answer 10 more to draw", closed.error);

        answerRight(10);
        assertFalse(drawAnswerLottery().isWin());
        answerRight(10);
        assertTrue(drawAnswerLottery().isWin());
    }

    private LotteryResultBean.DataBean drawAnswerLottery() throws Exception {
        Got<LotteryBean> info = new Got<>();
        repository.setActiveLotteryCallback(info);
        repository.loadActiveLottery();
        long withdrawId = info.await().getData().getWithdraw_id();
        Got<LotteryResultBean> result = new Got<>();
        repository.setLotteryResultCallback(new DiscoverRepository.LotteryResultCallback() {
            public void onSuccess(LotteryResultBean bean) { result.onSuccess(bean); }
            public void onFailure(String msg) { result.onFailure(msg); }
        });
        repository.loadLotteryResult(withdrawId);
        LotteryResultBean.DataBean data = result.await().getData();
        assertEquals(info.value.getData().isCan_winning(), data.isWin());
        // NextDrawDialog shows a miss's rate as the next draw's chance, a fraction.
        assertTrue(data.getRate() > 0 && data.getRate() <= 1);
        return data;
    }

    @Test
    public void walletPagesShowTheCoinsAndRefuseAnUnmetPacket() throws Exception {
        answerRight(2);
        Got<WithDrawHomeBean> home = new Got<>();
        repository.setWithDrawHomeCallback(home);
        repository.loadWithDrawHome();
        WithDrawHomeBean.DataBean data = home.await().getData();
        assertEquals(215, data.getAccount_wallet().getPacket_coin());
        assertEquals(8, data.getAnswer_num_4_next_withdraw());
        WithDrawHomeBean.PacketWithBean packet = data.getPacket_withdraw_items().get(1);
        assertEquals(50, packet.getTotal_correct_num());

        Got<WithDrawResultBean> refused = new Got<>();
        RewardApi.fetchWithDrawResult(packet.getId(), refused);
        assertFalse(refused.await().isSuccess());

        Got<MakeMoneyBean> money = new Got<>();
        repository.loadMakeMoney(money);
        // Still to earn for the first packet the coins don't reach (3000), as TaskRewardDialog reads it.
        assertEquals(3000 - 215, money.await().getData().getMake_money());
        assertEquals(3000, money.value.getData().getWithdraw_amount());
        Got<HomeBaseBean> base = new Got<>();
        repository.loadHomeBase(base);
        assertEquals(2, base.await().getData().getCorrect_num());
    }

    @Test
    public void adBookkeepingReachesTheServer() throws Exception {
        int reported = server.hits("/hqs/task/record/ecpm");
        repository.reportEcpm(12.5);
        TestServer.idleUntil(() -> server.hits("/hqs/task/record/ecpm") == reported + 1);

        Got<NewRewardIdBean> kept = new Got<>();
        repository.loadNewRewardId("slot-9", "ad-9", 150, kept);
        assertEquals("slot-9", kept.await().getData().getGromore_ad_id());
        Got<NewRewardIdBean> replaced = new Got<>();
        repository.loadNewRewardId("slot-9", "ad-9", 5, replaced);
        assertNotEquals("slot-9", replaced.await().getData().getGromore_ad_id());
    }

    @Test
    public void recommendFeedPagesAndAFailureComesAsEmpty() throws Exception {
        Got<RecommendBean> feed = new Got<>();
        repository.setRecommendCallback(new DiscoverRepository.RecommendCallback() {
            public void onSuccess(RecommendBean bean) { feed.onSuccess(bean); }
            public void onEmpty() { feed.onFailure("empty"); }
        });
        repository.loadRecommend(2, "recommend", 0L);
        assertEquals(10, feed.await().getData().getList().size());
        assertNotNull(feed.value.getData().getList().get(0).getV_url());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String host = System.getProperty("hqs.recommend.server");
        System.setProperty("hqs.recommend.server", "http://127.0.0.1:" + closedPort);
        try {
            Got<RecommendBean> none = new Got<>();
            repository.setRecommendCallback(new DiscoverRepository.RecommendCallback() {
                public void onSuccess(RecommendBean bean) { none.onSuccess(bean); }
                public void onEmpty() { none.onFailure("empty"); }
            });
            repository.loadRecommend(2, "recommend", 0L);
            none.await();
            assertEquals("empty", none.error);
        } finally {
            System.setProperty("hqs.recommend.server", host);
        }
    }
}
