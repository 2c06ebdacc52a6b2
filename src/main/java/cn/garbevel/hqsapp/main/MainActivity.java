package cn.garbevel.hqsapp.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.audit.RewardApi;
import cn.garbevel.hqsapp.discover.bean.HomeBaseBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawResultBean;
import cn.garbevel.hqsapp.discover.bean.WithRewardBean;
import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.utils.DisplayFormatUtils;
import cn.garbevel.hqsapp.widget.BarrageView;
import cn.garbevel.hqsapp.widget.dialog.AnswerLotteryDialog;
import cn.garbevel.hqsapp.widget.dialog.ConfirmDialog;
import cn.garbevel.hqsapp.widget.dialog.DailyTaskDialog;
import cn.garbevel.hqsapp.widget.dialog.NextDrawDialog;
import cn.garbevel.hqsapp.widget.dialog.WithdrawDialog;
import cn.garbevel.hqsapp.widget.dialog.WithdrawSuccessDialog;
import cn.talmevo.common.base.BaseFragmentActivity;
import cn.talmevo.common.base.ResultCallback;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.SystemBarUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.storage.MmkvHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The main screen: the bottom tabs (ad mode: quiz, tasks, withdraw; review mode: quiz or content,
 * profile), the top bars with the money and the answer progress, the barrage of withdrawals and
 * the reward pop-up the tabs ask for.
 */
public class MainActivity extends BaseFragmentActivity {

    View mStateView;
    ImageView mFindBtn;
    ImageView mTaskBtn;
    ImageView mWithdrawBtn;
    View bottomView;
    CheckBox mCheckBarrage;
    ImageView ivTopRed;
    TextView tvRedWith;
    RelativeLayout relWithdraw;
    BarrageView mBarrView;
    ConstraintLayout relTop;
    TextView tvRedNum;
    ConstraintLayout conlTopAnswer;
    ConstraintLayout conlTopMoney;
    TextView mTvNeedMoney;
    TextView mTvRightQuestion;
    TextView mTvRightAll;
    TextView mTvTaskTips;
    ConstraintLayout mConDayWith;
    TextView tvRightTips;
    TextView tvTodayRightProgress;
    ProgressBar mDailyBar;
    ConstraintLayout mConLottery;
    ProgressBar mAnswerBar;
    TextView tvAnswerProgress;
    TextView tvLeftTips;
    ImageView ivAnswerIcon;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hidePopup = () -> findViewById(R.id.ll_reward_popup).setVisibility(View.GONE);
    /** Ads on (three tabs, top bars) or store review (two tabs), as the channel config stored it. */
    private boolean isOpenAd;
    private MainPageController pageController;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** The latest withdrawals of everyone: the barrage, and the tips of the daily withdraw dialog. */
    private final List<WithRewardBean.DataBean> withdrawals = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isOpenAd = MmkvHelper.getBool("base_is_open_ad");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The tabs draw under a transparent status bar; the top bars keep below it.
        SystemBarUtils.setStatueHeight(this, mStateView);
        if (!isOpenAd) {
            // Review mode: the first tab and the profile, no money anywhere.
            findViewById(R.id.activity_home_task).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_withdraw_label)).setText("我的");
        }
        updateMoneyUi();
        updateAnswerUi(MmkvHelper.getInt("all_answer_num"), MmkvHelper.getInt("all_answer_right_num"), MmkvHelper.getInt("answer_with_need_num"));
        // The tabs the mode decides, the user data and the update check.
        pageController = new MainPageController(this, disposables);
        pageController.init();
        selectTab(0);
        LiveEventBus.get("update_main_bottom_jump", AutoJump.class).observe(this, jump -> selectTab(jump.getIndex()));
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").observe(this, o -> refreshMoney());
        mCheckBarrage.setOnCheckedChangeListener((button, checked) -> {
            mBarrView.setVisibility(checked && relTop.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            if (!checked) {
                mBarrView.clearBarrages();
            }
        });
        if (isOpenAd) {
            refreshMoney();
            loadBarrage();
        }
    }

    /** The figures of the top bars from the server, then shown. */
    private void refreshMoney() {
        RewardApi.fetchHomeBase(new ResultCallback<HomeBaseBean>() {
            @Override
            public void onSuccess(HomeBaseBean bean) {
                HomeBaseBean.DataBean data = bean.getData();
                if (data == null || isFinishing()) {
                    return;
                }
                MmkvHelper.encodeValue("account_red_num", data.getMake_money());
                MmkvHelper.encodeValue("can_with_money", data.getWithdraw_amount());
                MmkvHelper.encodeValue("daily_right_num", data.getDaily_correct_num());
                MmkvHelper.encodeValue("daily_need_num", data.getDaily_withdraw_num());
                MmkvHelper.encodeValue("all_answer_num", data.getAnswer_num());
                // The bar counts right answers of all time: its goal is the count at which the next draw opens.
                int need = MmkvHelper.getInt("all_answer_right_num") + data.getAnswer_num_4_next_withdraw();
                MmkvHelper.encodeValue("answer_with_need_num", need);
                updateMoneyUi();
                updateAnswerUi(data.getAnswer_num(), MmkvHelper.getInt("all_answer_right_num"), need);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /** Everyone's latest withdrawals, run over the quiz one after another, round after round. */
    private void loadBarrage() {
        RewardApi.fetchWithRewardList(1, new ResultCallback<WithRewardBean>() {
            @Override
            public void onSuccess(WithRewardBean bean) {
                if (bean.getData() == null || bean.getData().isEmpty() || isFinishing()) {
                    return;
                }
                withdrawals.clear();
                withdrawals.addAll(bean.getData());
                showBarrage(0);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void showBarrage(int position) {
        if (mBarrView == null) {
            return;
        }
        if (mCheckBarrage.isChecked()) {
            WithRewardBean.DataBean item = withdrawals.get(position % withdrawals.size());
            mBarrView.addBarrage(String.format(Locale.CHINA, "%s 刚刚提现了%.2f元",
                    DisplayFormatUtils.maskNick(item.getNick()), item.getAmount() / 10000f), position);
        }
        handler.postDelayed(() -> showBarrage(position + 1), 2000);
    }

    /** Tab buttons switch the tab; the money bar and the withdraw button open the withdraw tab. */
    public void onBottomClick(View view) {
        int id = view.getId();
        if (id == R.id.ci_find_btn) {
            selectTab(0);
        } else if (id == R.id.ci_task_btn) {
            selectTab(1);
        } else if (id == R.id.ci_withdraw_btn) {
            selectTab(isOpenAd ? 2 : 1);
        } else if (id == R.id.rel_with || id == R.id.conl_top_money) {
            if (isOpenAd) {
                selectTab(2);
            }
        } else if (id == R.id.con_day_with) {
            new DailyTaskDialog(this, withdrawals).onShow();
        } else if (id == R.id.con_lottery) {
            AnswerLotteryDialog lottery = new AnswerLotteryDialog(this, "mainPage");
            lottery.setDrawListener(this::showDrawResult);
            lottery.show();
        }
    }

    /** After a draw the bars are fetched again; a miss tells the next draw's chance, a win offers its withdrawal. */
    private void showDrawResult(boolean win, int amount, double rate, long withdrawId) {
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
        if (!win) {
            new NextDrawDialog(this, rate).onShow();
            return;
        }
        WithdrawDialog withdraw = new WithdrawDialog(this, amount, withdrawId);
        withdraw.setWithdrawListener(id -> RewardApi.fetchWithDrawResult(id, new ResultCallback<WithDrawResultBean>() {
            @Override
            public void onSuccess(WithDrawResultBean bean) {
                if (!bean.isSuccess()) {
                    ToastUtils.showCenterText(bean.getMsg());
                    return;
                }
                LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                WithDrawResultBean.DataBean data = bean.getData();
                (data.isReview() ? new ConfirmDialog(MainActivity.this, data.getCoin())
                        : new WithdrawSuccessDialog(MainActivity.this, data.getCoin(), data.getAnswer_num_4_next_withdraw())).onShow();
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showCenterText(error);
            }
        }));
        withdraw.onShow();
    }

    public int getCurrentIndex() {
        return pageController.getCurrentIndex();
    }

    /** Shows the tab at index: the buttons' state, and the top bars only over the quiz in ad mode. */
    void selectTab(int index) {
        if (index < 0 || index >= (isOpenAd ? 3 : 2)) {
            return;
        }
        pageController.setCurrentIndex(index);
        pageController.changeFragment(getSupportFragmentManager());
        if (isOpenAd) {
            mFindBtn.setImageResource(index == 0 ? R.drawable.game : R.drawable.game_narmal);
            mTaskBtn.setImageResource(index == 1 ? R.drawable.task : R.drawable.task_narmal);
            mWithdrawBtn.setImageResource(index == 2 ? R.drawable.me : R.drawable.me_normal);
        } else {
            mFindBtn.setImageResource(index == 0 ? R.drawable.game_review : R.drawable.game_narmal_review);
            mWithdrawBtn.setImageResource(index == 1 ? R.drawable.me_review : R.drawable.me_normal_review);
        }
        int top = isOpenAd && index == 0 ? View.VISIBLE : View.GONE;
        relTop.setVisibility(top);
        mBarrView.setVisibility(top == View.VISIBLE && mCheckBarrage.isChecked() ? View.VISIBLE : View.GONE);
        mCheckBarrage.setVisibility(top);
        relWithdraw.setVisibility(top);
    }

    /**
     * The reward pop-up over the screen for two seconds: packet coins (10000 a yuan) won by a right
     * answer (type 0), a task (1) or a doubled reward (2).
     */
    public void showPopup(int packet, int type) {
        String title = type == 1 ? "任务奖励" : type == 2 ? "翻倍奖励" : "答对奖励";
        ((TextView) findViewById(R.id.tv_popup_title)).setText(title);
        ((TextView) findViewById(R.id.tv_popup_amount)).setText(String.format(Locale.CHINA, "+%.2f元", packet / 10000f));
        findViewById(R.id.ll_reward_popup).setVisibility(View.VISIBLE);
        handler.removeCallbacks(hidePopup);
        handler.postDelayed(hidePopup, 2000);
        updateMoneyUi();
    }

    /** The answer bar: right answers of all answered, and how many more right ones a withdrawal needs. */
    public void updateAnswerUi(int all, int right, int need) {
        mTvRightQuestion.setText(String.valueOf(right));
        mTvRightAll.setText("/" + all);
        tvAnswerProgress.setText(right + "/" + need);
        mAnswerBar.setProgress(need > 0 ? Math.min(100, right * 100 / need) : 0);
        tvLeftTips.setText(need > right ? "再答对" + (need - right) + "题可提现" : "可以提现了");
    }

    /** The number of task rewards waiting, as a badge on the task tab (none at 0). */
    public void updateTaskTips(int tips) {
        mTvTaskTips.setVisibility(tips > 0 ? View.VISIBLE : View.GONE);
        mTvTaskTips.setText(String.valueOf(tips));
    }

    /** The money bar and today's right answers, from what the tabs and the server stored. */
    private void updateMoneyUi() {
        int coins = MmkvHelper.getInt("account_red_num");
        int canWith = MmkvHelper.getInt("can_with_money");
        tvRedNum.setText(String.format(Locale.CHINA, "%.2f元", coins / 10000f));
        mTvNeedMoney.setText(canWith > coins
                ? String.format(Locale.CHINA, "再赚%.2f元可提现", (canWith - coins) / 10000f) : "可以提现了");
        int dailyRight = MmkvHelper.getInt("daily_right_num");
        int dailyNeed = MmkvHelper.getInt("daily_need_num");
        tvTodayRightProgress.setText(dailyRight + "/" + dailyNeed);
        mDailyBar.setProgress(dailyNeed > 0 ? Math.min(100, dailyRight * 100 / dailyNeed) : 0);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        disposables.clear();
        super.onDestroy();
    }
}
