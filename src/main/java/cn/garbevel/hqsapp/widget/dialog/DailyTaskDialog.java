/*
 * Shows two daily "answer N questions correctly" tasks as rows, each with a progress bar, prize
 * text, optional countdown and action button, above a flipper of withdraw notices. The constructor
 * starts a load through DiscoverRepository, and onSuccess keeps the first two entries and calls
 * refreshViews, which puts each row into one state chosen from its counts and status fields. A
 * row's button either closes the dialog, requests a withdrawal after a balance check, or opens a
 * lottery dialog whose result leads to a countdown-withdraw dialog or NextDrawDialog. Countdown
 * timers, withdraw answers and the follow-up dialogs all reload the tasks, so every change is
 * redrawn through onSuccess. A draw result or a successful withdrawal sets isGrantReward, which
 * dismiss turns into a money-refresh event.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.discover.bean.DailyTaskBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawResultBean;
import cn.garbevel.hqsapp.discover.bean.WithRewardBean;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.garbevel.hqsapp.utils.DisplayFormatUtils;
import cn.garbevel.hqsapp.utils.EventTracker;
import cn.talmevo.common.toast.ToastUtils;
import cn.lanvabex.widget.dialog.BaseDialog;
import cn.lanvabex.widget.progress.ToastProgressDialog;
import app.storage.MmkvHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * Acts as the task-load callback, so each reload's answer lands in onSuccess or onError here,
 * whether the constructor, a finished countdown, a withdraw answer or a countdown-withdraw dialog
 * started it.
 */
public class DailyTaskDialog extends BaseDialog implements DiscoverRepository.DataCallback<DailyTaskBean> {

    /**
     * Rows one and two hold entries 0 and 1 of the latest loaded list. refreshViews draws nothing
     * until both are non-null, and a list with fewer entries leaves the missing one at its earlier
     * value.
     */
    private DailyTaskBean.DataBean firstTask, secondTask; //每日答对任务

    private ImageView ivClose;
    private TextView tvFirstActionBtn;
    private TextView tvSecondActionBtn;

    //进度条
    private ProgressBar firstProgressBar;
    private ProgressBar secondProgressBar;

    // 用户提现信息滚动区域
    private ViewFlipper mSviRedPack;

    private Activity activity;
    private TextView tvFirstProgress, tvSecondProgress;
    private TextView mTvTip, tvFirstCountTime, tvSecondCountTime;
    private TextView tvFirstQuestion, tvSecondQuestion;
    private TextView firstPayMoney, secondPayMoney;
    /**
     * Notices for the scrolling area. If this is null or empty, initViews fills the flipper with
     * ten fixed placeholder rows instead.
     */
    private List<WithRewardBean.DataBean> tips;
    /**
     * Set when a draw returns or a withdrawal succeeds, and never cleared. On dismiss it makes the
     * dialog post a money refresh and mark the withdraw home page stale.
     */
    private boolean isGrantReward = false;

    //接口请求对象
    DiscoverRepository taskPresenter;
    /**
     * One timer per task. Each is replaced when its task's time left is shown again, and both are
     * cancelled and cleared in dismiss.
     */
    private CountDownTimer firstTimer, secondTimer;

    /**
     * The loading indicator is shown before the request and hidden in onSuccess or onError.
     * The views are looked up after the request is started, and refreshViews returns early while
     * they are still null.
     */
    public DailyTaskDialog(Activity activity, List<WithRewardBean.DataBean> tips) {
        super(activity, 2131427390);
        this.setFullWidth(true);
        this.activity = activity;
        this.tips = tips;
        taskPresenter = new DiscoverRepository();
        taskPresenter.setDailyTaskCallback(this);
        // The withdraw answer (the buttons' loadWithDrawResult) is told and the tasks reloaded.
        taskPresenter.setWithDrawResultCallback(new DiscoverRepository.WithDrawResultCallback() {
            @Override
            public void onSuccess(WithDrawResultBean bean) {
                // OR-assign, so a failed answer that follows a success cannot clear the flag.
                isGrantReward |= bean.isSuccess();
                ToastUtils.showCenter(bean.isSuccess() ? "提现成功" : bean.getMsg());
                // Reloading redraws both rows through onSuccess, so the row shows whatever state
                // the new data gives it.
                taskPresenter.loadDailyTask();
            }

            @Override
            public void onFailed(String msg) {
                // A failed withdraw request only shows the message. The rows keep their last drawn
                // state.
                ToastUtils.showCenter(msg);
            }
        });
        // Shown before the first load so that dismissCurrent in onSuccess or onError has an
        // indicator to hide.
        ToastProgressDialog.showLoading(activity);
        taskPresenter.loadDailyTask();
        initViews();
    }

    //设置dialog中控件以及text内容等
    private void refreshViews() {
        // Each call redraws both rows, so both tasks are required. With fewer than two loaded
        // entries, nothing is drawn.
        if (firstTask == null || secondTask == null) {
            return;
        }
        // initViews looks up all the views in one pass, so these three tell whether it has run
        // yet.
        if (tvFirstActionBtn == null || tvFirstCountTime == null || secondPayMoney == null) {
            return;
        }
        // Enabled on every redraw. The withdrawn and expired branches below turn it off again.
        tvFirstActionBtn.setEnabled(true);
        // 进度条逻辑
        if (firstTask.getNeed_times() <= firstTask.getHave_finish_times()) {
            if (firstTask.getStatus() == 2) {//已提现
                tvFirstCountTime.setVisibility(View.GONE);
                firstPayMoney.setVisibility(View.GONE);
                tvFirstActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action_two);
                tvFirstActionBtn.setText("已提现");
                tvFirstActionBtn.setEnabled(false);
                tvFirstProgress.setVisibility(View.VISIBLE);
                firstProgressBar.setVisibility(View.VISIBLE);
                firstProgressBar.setProgress(100);
            } else if (firstTask.getLottery_status() == 2) {//有单次提现次数
                firstProgressBar.setVisibility(View.GONE);
                tvFirstProgress.setVisibility(View.GONE);
                // No countdown is started here. The row shows the prize amount and a disabled 已过期
                // button.
                if (firstTask.getLast_time() <= 1) {// 已无提现单次次数，已过期
                    tvFirstCountTime.setVisibility(View.GONE);
                    firstPayMoney.setVisibility(View.VISIBLE);
                    int amount = 0;
                    if (firstTask.getWithdraw_item() != null) {
                        amount = firstTask.getWithdraw_item().getAmount();
                    }
                    // amount counts ten-thousandths of a 元. Values under 10000 and non-multiples
                    // of 10000 show one decimal place, and whole multiples show an integer. For
                    // example, 5000 shows 0.5元可提现, 20000 shows 2元可提现 and 15000 shows 1.5元可提现.
                    if (amount < 10000) {
                        this.firstPayMoney.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                    } else if (amount % 10000 == 0) {
                        this.firstPayMoney.setText(amount / 10000 + "元可提现");
                    } else {
                        this.firstPayMoney.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                    }
                    tvFirstActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action_two);
                    tvFirstActionBtn.setText("已过期");
                    tvFirstActionBtn.setEnabled(false);
                } else {//有提现单次次数
                    firstPayMoney.setVisibility(View.VISIBLE);
                    firstProgressBar.setVisibility(View.GONE);
                    tvFirstProgress.setVisibility(View.GONE);
                    int amount = 0;
                    if (firstTask.getWithdraw_item() != null) {
                        amount = firstTask.getWithdraw_item().getAmount();
                    }
                    // The prize text is built the same way as in the expired branch, so 30000
                    // shows 3元可提现.
                    if (amount < 10000) {
                        this.firstPayMoney.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                    } else if (amount % 10000 == 0) {
                        this.firstPayMoney.setText(amount / 10000 + "元可提现");
                    } else {
                        this.firstPayMoney.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                    }
                    this.tvFirstCountTime.setVisibility(View.VISIBLE);
                    tvFirstActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action);
                    tvFirstActionBtn.setText(R.string.str_now_spin);
                    tvFirstActionBtn.setEnabled(true);
                    // Three seconds are added before counting down, so a last_time of 60 runs a
                    // 63-second timer. Here last_time is above 1, so a last_time of 2 gives 5,
                    // which passes the under-3 check in startFirstCountdown.
                    startFirstCountdown(this.tvFirstCountTime, firstTask.getLast_time() + 3, 0);
                }
            } else {//完成但无提现次数
                tvFirstCountTime.setVisibility(View.GONE);
                tvFirstActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action);
                tvFirstActionBtn.setText("立即提现");
                tvFirstActionBtn.setEnabled(true);
                firstProgressBar.setVisibility(View.VISIBLE);
                tvFirstProgress.setVisibility(View.VISIBLE);
                firstPayMoney.setVisibility(View.GONE);
                firstProgressBar.setProgress(100);
                // The finished count and the slash get the highlight colour. For 3 of 7 the text
                // is 3/7, and first is 2, so 3/ is coloured.
                SpannableStringBuilder ssb = new SpannableStringBuilder(firstTask.getHave_finish_times() + "/");
                int first = ssb.length();
                ssb.append("" + firstTask.getNeed_times());
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)),
                        0, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFirstProgress.setText(ssb);
            }
        } else {//正常进度条显示
            tvFirstCountTime.setVisibility(View.GONE);
            tvFirstActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action_un);
            tvFirstActionBtn.setText(R.string.str_continue_to_answer);
            firstProgressBar.setVisibility(View.VISIBLE);
            tvFirstProgress.setVisibility(View.VISIBLE);
            firstPayMoney.setVisibility(View.GONE);

            SpannableStringBuilder ssb = new SpannableStringBuilder(firstTask.getHave_finish_times() + "/");
            int first = ssb.length();
            ssb.append("" + firstTask.getNeed_times());
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)),
                    0, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvFirstProgress.setText(ssb);
            if (firstProgressBar != null) {
                // Integer percent, rounded down: 3 of 7 gives 300 / 7 = 42. This branch runs only
                // when need_times exceeds have_finish_times.
                firstProgressBar.setProgress(firstTask.getHave_finish_times() * 100 / firstTask.getNeed_times());
            }
        }

        // The second row follows the same five states as the first row and draws into the second
        // set of views.
        if (secondTask.getNeed_times() <= secondTask.getHave_finish_times()) {
            if (secondTask.getStatus() == 2) {
                tvSecondCountTime.setVisibility(View.GONE);
                tvSecondProgress.setVisibility(View.VISIBLE);
                secondProgressBar.setVisibility(View.VISIBLE);
                secondProgressBar.setProgress(100);
                tvSecondActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action_two);
                tvSecondActionBtn.setText("已提现");
                tvSecondActionBtn.setEnabled(false);
                secondPayMoney.setVisibility(View.GONE);
            } else if (secondTask.getLottery_status() == 2) {//有提现单次次数
                // The bar is set to full here, but both sub-branches below then hide it.
                secondProgressBar.setProgress(100);
                if (secondTask.getLast_time() <= 1) {
                    tvSecondCountTime.setVisibility(View.GONE);
                    secondPayMoney.setVisibility(View.VISIBLE);
                    secondProgressBar.setVisibility(View.GONE);
                    tvSecondProgress.setVisibility(View.GONE);
                    int amount = 0;
                    if (secondTask.getWithdraw_item() != null) {
                        amount = secondTask.getWithdraw_item().getAmount();
                    }
                    // Same prize formatting as the first row: 7500 shows 0.8元可提现, because
                    // String.format rounds 0.75 half-up to one decimal.
                    if (amount < 10000) {
                        this.secondPayMoney.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                    } else if (amount % 10000 == 0) {
                        this.secondPayMoney.setText(amount / 10000 + "元可提现");
                    } else {
                        this.secondPayMoney.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                    }
                    tvSecondActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action_two);
                    tvSecondActionBtn.setText("已过期");
                    tvSecondActionBtn.setEnabled(false);
                } else {//有提现单次次数
                    secondPayMoney.setVisibility(View.VISIBLE);
                    int amount = 0;
                    if (secondTask.getWithdraw_item() != null) {
                        amount = secondTask.getWithdraw_item().getAmount();
                    }
                    if (amount < 10000) {
                        this.secondPayMoney.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                    } else if (amount % 10000 == 0) {
                        this.secondPayMoney.setText(amount / 10000 + "元可提现");
                    } else {
                        this.secondPayMoney.setText(String.format("%.1f", amount / 10000f) + "元可提现");
                    }
                    secondProgressBar.setVisibility(View.GONE);
                    tvSecondProgress.setVisibility(View.GONE);
                    tvSecondActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action);
                    tvSecondActionBtn.setText(R.string.str_now_spin);
                    tvSecondActionBtn.setEnabled(true);
                    tvSecondCountTime.setVisibility(View.VISIBLE);
                    // Uses secondTimer, so the two rows count down independently, each replacing
                    // only its own earlier timer.
                    startSecondCountdown(this.tvSecondCountTime, secondTask.getLast_time() + 3, 1);
                }
            } else {
                tvSecondCountTime.setVisibility(View.GONE);
                tvSecondActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action);
                tvSecondActionBtn.setText("立即提现");
                tvSecondActionBtn.setEnabled(true);
                secondProgressBar.setVisibility(View.VISIBLE);
                tvSecondProgress.setVisibility(View.VISIBLE);
                secondPayMoney.setVisibility(View.GONE);
                secondProgressBar.setProgress(100);
                SpannableStringBuilder ssb = new SpannableStringBuilder(secondTask.getHave_finish_times() + "/");
                int first = ssb.length();
                ssb.append("" + secondTask.getNeed_times());
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)),
                        0, first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSecondProgress.setText(ssb);
            }
        } else {
            // The progress text and percent are built the same way as for the first row, so 50 of
            // 100 gives 50.
            secondProgressBar.setVisibility(View.VISIBLE);
            tvSecondProgress.setVisibility(View.VISIBLE);
            secondPayMoney.setVisibility(View.GONE);
            tvSecondCountTime.setVisibility(View.GONE);
            tvSecondActionBtn.setBackgroundResource(R.drawable.bg_daily_task_action_un);
            tvSecondActionBtn.setText(R.string.str_continue_to_answer);

            SpannableStringBuilder ssb = new SpannableStringBuilder(secondTask.getHave_finish_times() + "/");
            int first = ssb.length();
            ssb.append("" + secondTask.getNeed_times());
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)), 0,
                    first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSecondProgress.setText(ssb);
            secondProgressBar.setProgress(secondTask.getHave_finish_times() * 100 / secondTask.getNeed_times());

        }

        // 今日答对 plus the newline is five characters, so the span from 4 to length-1 colours the
        // newline and the count and leaves 题 plain. For need_times 100 the text 今日答对\n100题 is nine
        // characters long, and indices 4 through 7 are coloured.
        SpannableStringBuilder ssb0 = new SpannableStringBuilder("今日答对\n");
        ssb0.append(firstTask.getNeed_times() + "题");

        ssb0.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)), 4, ssb0.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (tvFirstQuestion != null) {
            tvFirstQuestion.setText(ssb0);
        }
        SpannableStringBuilder ssb1 = new SpannableStringBuilder("今日答对\n");
        ssb1.append(secondTask.getNeed_times() + "题");

        ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)), 4, ssb1.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSecondQuestion.setText(ssb1);
    }

    /**
     * Runs once, from the constructor after the first load has been started. It finds the views,
     * blocks cancelling, builds the fixed tip line and the notice flipper, and wires the close
     * icon and both row buttons.
     */
    private void initViews() {
        ivClose = rootView.findViewById(R.id.dialog_iv_close);
        mSviRedPack = rootView.findViewById(R.id.sviRedPack);
        tvFirstActionBtn = rootView.findViewById(R.id.action_btn_first);
        tvSecondActionBtn = rootView.findViewById(R.id.action_btn_second);
        tvFirstProgress = rootView.findViewById(R.id.progress_first);
        tvSecondProgress = rootView.findViewById(R.id.progress_second);
        tvFirstQuestion = rootView.findViewById(R.id.question_first);
        tvSecondQuestion = rootView.findViewById(R.id.question_second);
        firstProgressBar = rootView.findViewById(R.id.progress_bar_first);
        secondProgressBar = rootView.findViewById(R.id.progress_bar_second);
        mTvTip = rootView.findViewById(R.id.tv_tip);
        tvFirstCountTime = rootView.findViewById(R.id.count_down_first);
        tvSecondCountTime = rootView.findViewById(R.id.count_down_second);
        firstPayMoney = rootView.findViewById(R.id.first_pay_money);
        secondPayMoney = rootView.findViewById(R.id.second_pay_money);
        // The dialog can be closed only through the close icon or the action buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        // Each span starts where its piece was appended, so only 100, 200 and 100% are
        // highlighted. The text between them stays plain.
        SpannableStringBuilder ssb = new SpannableStringBuilder("每日答对");
        ssb.append("100");
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)), 4, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("、");
        int third = ssb.length();
        ssb.append("200");
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)), third, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("题，");
        int two = ssb.length();
        ssb.append("100%");
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9f2b)), two, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("获得抽奖机会，抽多少提多少！");

        mTvTip.setText(ssb);

        // 设置滚动公告信息
        if (tips == null || tips.size() <= 0) {
            for (int i = 0; i < 10; i++) {
                View convertView = View.inflate(context, R.layout.item_daily_task_pay_money, null);
                ((TextView) convertView.findViewById(R.id.tvTest)).setText("恭喜李***天元宝提现100元");
                mSviRedPack.addView(convertView);
            }
        } else {
            for (int i = 0; i < tips.size(); i++) {
                View convertView = View.inflate(context, R.layout.item_daily_task_pay_money, null);
                TextView textView = convertView.findViewById(R.id.tvTest);

                // The amount is shown in 元 with one decimal, so 12345 gives 1.2. The nickname is
                // masked before display.
                String data = String.format("%.1f", tips.get(i).getAmount() / 10000f);
                String realName = DisplayFormatUtils.maskNick(tips.get(i).getNick());
                textView.setText("恭喜" + realName + "元宝提现" + data + "元");

                mSviRedPack.addView(convertView);
            }
        }

        // dismiss here also stops both timers and clears the flipper.
        ivClose.setOnClickListener(val -> {
            dismiss();
        });

        // 每日任务界面 去提现按钮
        tvFirstActionBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before the first successful load do nothing.
                if (firstTask == null) {
                    return;
                }
                // Withdrawn rows, and draw chances with no time left (last_time 0 or less), take
                // no action.
                if (firstTask.getStatus() == 2 ||
                        (firstTask.getLottery_status() == 2 && firstTask.getLast_time() <= 0)) {
                    return;
                }

                // 每日任务抽奖进度
                if (firstTask.getHave_finish_times() < firstTask.getNeed_times()) {
                    dismiss();
                } else if (firstTask.getLottery_status() == 2 && firstTask.getLast_time() > 0) {  //参与抽奖并有机会
                    if (firstTask.getWithdraw_item() == null) {
                        return;
                    }
                    if (firstTask.getStatus() == 2 || firstTask.getLast_time() <= 0) {
                        return;
                    }

                    // The stored account_red_num value is compared directly with the withdraw
                    // amount. A smaller value shows a toast instead of sending a request.
                    int RedNum = MmkvHelper.getInt("account_red_num");
                    if (RedNum < firstTask.getWithdraw_item().getAmount()) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder("余额不足\n");
                        ssb.append("继续答题去赚钱");
                        // 余额不足 plus the newline is five characters, so the span from 4 colours the
                        // newline and the line 继续答题去赚钱.
                        ssb.setSpan(new ForegroundColorSpan(
                                        ContextCompat.getColor(activity, R.color.color_F95778)),
                                4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ToastUtils.showCenter(ssb);
                    } else if (firstTask.getWithdraw_item() != null) {
                        // The answer arrives in the withdraw callback set in the constructor,
                        // which shows a toast and reloads the tasks.
                        taskPresenter.loadWithDrawResult(firstTask.getWithdraw_item().getId());
                    }
                } else {  //尚未抽奖，弹出抽奖
                    // No draw taken yet: opens a lottery dialog for this task. Any draw result
                    // sets isGrantReward.
                    DailyLotteryDialog spinDialog = new DailyLotteryDialog(activity,
                            firstTask.getTask_id(), "withdrawPage");
                    spinDialog.setResultListener(new DailyLotteryDialog.DailyDrawListener() {
                        @Override
                        public void onDrawResult(int errCode, int amount, long waitTime) {
                            isGrantReward = true;
                            // errCode -1 closes this dialog and shows NextDrawDialog with 0.98,
                            // which reads 98%. Any other code shows the countdown-withdraw dialog
                            // with the drawn amount and wait time.
                            if (errCode == -1) {
                                DailyTaskDialog.this.dismiss();
                                NextDrawDialog nextDrawDialog = new NextDrawDialog(activity, 0.98f);
                                nextDrawDialog.onShow();
                            } else {
                                CountdownWithdrawDialog countdownWithdrawDialog = new CountdownWithdrawDialog(
                                        activity, amount, waitTime);
                                // Both closing and confirming the countdown dialog reload the
                                // tasks, which redraws the rows through onSuccess.
                                countdownWithdrawDialog.setCloseListener(new CountdownWithdrawDialog.OnWithdrawConfirmListener() {
                                    @Override
                                    public void onConfirm(Object o, long timestamp) {
                                        if (taskPresenter != null) {
                                            taskPresenter.loadDailyTask();
                                        }
                                    }
                                });
                                countdownWithdrawDialog.setConfirmListener(new CountdownWithdrawDialog.OnWithdrawConfirmListener() {
                                    @Override
                                    public void onConfirm(Object o, long timestamp) {
                                        if (taskPresenter != null) {
                                            taskPresenter.loadDailyTask();
                                        }
                                    }
                                });
                                countdownWithdrawDialog.onShow();
                                // Logged each time the countdown-withdraw dialog is shown from
                                // this row.
                                EventTracker.trackShow("button", "get_withdraw_chance", "withdrawPage");
                            }
                        }
                    });
                    spinDialog.onShow();
                }
            }
        });

        tvSecondActionBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Follows the same order of checks as the first row's button, using the second
                // task.
                if (secondTask == null) {
                    return;
                }
                if (secondTask.getStatus() == 2 ||
                        (secondTask.getLottery_status() == 2 && secondTask.getLast_time() <= 0)) {
                    return;
                }

                // 每日任务抽奖进度
                if (secondTask.getHave_finish_times() < secondTask.getNeed_times()) {
                    dismiss();
                } else if (secondTask.getLottery_status() == 2 && secondTask.getLast_time() > 0) {  //参与抽奖并有机会
                    if (secondTask.getWithdraw_item() == null) {
                        return;
                    }

                    // The same balance check as the first row: a stored value below the withdraw
                    // amount only shows the toast.
                    int RedNum = MmkvHelper.getInt("account_red_num");
                    if (RedNum < secondTask.getWithdraw_item().getAmount()) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder("余额不足\n");
                        ssb.append("继续答题去赚钱");
                        ssb.setSpan(new ForegroundColorSpan(
                                        ContextCompat.getColor(activity, R.color.color_F95778)),
                                4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ToastUtils.showCenter(ssb);
                    } else if (secondTask.getWithdraw_item() != null) {
                        taskPresenter.loadWithDrawResult(secondTask.getWithdraw_item().getId());
                    }
                } else {  //尚未抽奖，弹出抽奖
                    DailyLotteryDialog spinDialog = new DailyLotteryDialog(activity,
                            secondTask.getTask_id(), "withdrawPage");
                    spinDialog.setResultListener((errCode, amount, waitTime) -> {
                        isGrantReward = true;
                        // For this row, errCode -1 opens no further dialog. Only other codes show
                        // the countdown-withdraw dialog, and closing or confirming it reloads the
                        // tasks.
                        if (errCode != -1) {
                            CountdownWithdrawDialog countdownWithdrawDialog = new CountdownWithdrawDialog(
                                    activity, amount, waitTime);
                            countdownWithdrawDialog.setCloseListener(new CountdownWithdrawDialog.OnWithdrawConfirmListener() {
                                @Override
                                public void onConfirm(Object o, long timestamp) {
                                    if (taskPresenter != null) {
                                        taskPresenter.loadDailyTask();
                                    }
                                }
                            });
                            countdownWithdrawDialog.setConfirmListener(new CountdownWithdrawDialog.OnWithdrawConfirmListener() {
                                @Override
                                public void onConfirm(Object o, long timestamp) {
                                    if (taskPresenter != null) {
                                        taskPresenter.loadDailyTask();
                                    }
                                }
                            });
                            countdownWithdrawDialog.onShow();
                            EventTracker.trackShow("button", "get_withdraw_chance",
                                    "withdrawPage");
                        }
                    });
                    spinDialog.onShow();
                }
            }
        });
    }

    @Override
    public void onError(String msg) {
        // Only hides the loading indicator. The rows keep whatever the last successful load drew.
        ToastProgressDialog.dismissCurrent();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Totals under 3 seconds or a missing view start nothing. A timer already running is replaced
     * by one of the new last_time.
     */
    private void startSecondCountdown(TextView tvCount, long last_time, int k) {
        // last_time already includes the 3 seconds added by refreshViews.
        if (last_time < 3) {
            return;
        }

        if (tvCount == null) {
            return;
        }

        // A reload brings the server's time left: the running timer gives way to a new one.
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
        if (secondTimer == null) {
            // Counts down over last_time seconds, ticking once a second. Each tick shows the whole
            // seconds left through formatCountdown, so 62999 ms left shows as 62.
            secondTimer = new CountDownTimer(last_time * 1000, 1000) {
                @Override
                public void onFinish() {
                    try {
                        if (taskPresenter != null) {
                            // Reloading when the timer ends redraws the row from the newly loaded
                            // last_time. For example, a value of 1 or less then shows the row as
                            // expired.
                            taskPresenter.loadDailyTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvCount != null) {
                        tvCount.setText(DisplayFormatUtils.formatCountdown((int) (millisUntilFinished / 1000)));
                    }
                }

            };
        }
        secondTimer.start();
    }

    @Override
    public void onSuccess(DailyTaskBean bean) {
        // 每日答对赏金任务
        if (bean.getData().size() > 0) {
            // Entries past index 1 are ignored.
            DailyTaskDialog.this.firstTask = bean.getData().get(0);
        }
        if (bean.getData().size() > 1) {
            DailyTaskDialog.this.secondTask = bean.getData().get(1);
        }
        // The rows are redrawn before the loading indicator is hidden.
        refreshViews();
        ToastProgressDialog.dismissCurrent();
    }

    /**
     * Works like startSecondCountdown but owns firstTimer. Totals under 3 seconds, or a null view,
     * start nothing.
     */
    private void startFirstCountdown(TextView tvCount, long last_time, int k) {
        if (last_time < 3) {
            return;
        }

        if (tvCount == null) {
            return;
        }

        // A reload brings the server's time left: the running timer gives way to a new one.
        if (firstTimer != null) {
            firstTimer.cancel();
            firstTimer = null;
        }
        if (firstTimer == null) {
            firstTimer = new CountDownTimer(last_time * 1000, 1000) {
                @Override
                public void onFinish() {
                    try {
                        if (taskPresenter != null) {
                            taskPresenter.loadDailyTask();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvCount != null) {
                        // Whole seconds left, rounded down: 4500 ms shows as 4.
                        tvCount.setText(DisplayFormatUtils.formatCountdown((int) (millisUntilFinished / 1000)));
                    }
                }

            };
        }
        firstTimer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only after a draw or a successful withdrawal: posts true to REFRESH_USER_MONEY_KEY
        // subscribers and sets the application's withdrawHomeStale flag.
        if (isGrantReward) {
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            XngApplication.withdrawHomeStale = true;
        }
        if (mSviRedPack != null) {
            // Drops the notice rows that initViews added.
            mSviRedPack.removeAllViews();
        }

        // Cancelling both timers keeps their onFinish from reloading tasks after the dialog has
        // closed.
        if (firstTimer != null) {
            firstTimer.cancel();
            firstTimer = null;
        }
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
    }
}
