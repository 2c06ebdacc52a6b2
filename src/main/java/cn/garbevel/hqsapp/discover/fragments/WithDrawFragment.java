/*
 * Drives a withdrawal screen. It loads home data through DiscoverRepository, caches the wallet
 * balance and account level in MmkvHelper, fills a three-column packet grid and shows, for the
 * selected packet, which condition blocks withdrawal and how far the user is from meeting it. The
 * fragment registers itself as the repository's home, result and user-data callback in initViews,
 * before the first loads. Withdraw requests sent from the button, the withdraw dialog or the
 * WITHDRAW_POST_WITH event all go through loadWithDrawResult, and its successful answer reloads
 * the home data. While any packet's time_out is in the future or less than three seconds past, a
 * one-second handler loop redraws those rows and reloads the home data whenever their count
 * changes. The cached all_answer_right_num, account_red_num and account_level values feed both the
 * progress text and the final withdraw check.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.discover.bean.UserDataBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.hqsapp.discover.bean.WithDrawResultBean;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.garbevel.hqsapp.main.bean.AutoJump;
import cn.garbevel.hqsapp.me.SettingsActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.signin.WithDrawRecordActivity;
import cn.garbevel.hqsapp.signin.adapter.WithDrawRedAdapter;
import cn.garbevel.hqsapp.utils.LoginUtils;
import cn.garbevel.hqsapp.utils.EventTracker;
import cn.garbevel.hqsapp.widget.SpaceItemDecoration;
import cn.garbevel.hqsapp.widget.dialog.AnswerLotteryDialog;
import cn.garbevel.hqsapp.widget.dialog.ConfirmDialog;
import cn.garbevel.hqsapp.widget.dialog.NextDrawDialog;
import cn.garbevel.hqsapp.widget.dialog.WithdrawDialog;
import cn.garbevel.hqsapp.widget.dialog.WithdrawSuccessDialog;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.bean.TrackLoginInfo;
import cn.talmevo.common.utils.GlideUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.common.utils.Util;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.widget.CircleImageView;
import cn.lanvabex.widget.progress.ToastProgressDialog;
import cn.talmevo.common.toast.ToastUtils;
import app.storage.MmkvHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述： 提现页
 */
public class WithDrawFragment extends BaseFragment
        implements DiscoverRepository.WithDrawResultCallback, DiscoverRepository.UserDataCallback, DiscoverRepository.DataCallback<WithDrawHomeBean> {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_level)
    TextView tvLeval;
    @BindView(R.id.progress_with)
    ProgressBar mProgressWith;
    @BindView(R.id.tv_with_des)
    TextView tvWithDes;
    @BindView(R.id.tv_current_free)
    TextView tvCurrentFree;
    @BindView(R.id.tv_progress_rate)
    TextView tvProgressRate;
    @BindView(R.id.progress_num)
    ProgressBar mProgressNum;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    @BindView(R.id.rv_notice)
    RecyclerView mRecyclerView;
    /**
     * Shared repository. Once initViews has set its callbacks to this fragment, each load call
     * answers through one of the onSuccess overloads or the failure methods below.
     */
    DiscoverRepository presenter = new DiscoverRepository();
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_go_answer)
    TextView tvGoAnswer;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_free_des)
    TextView tvFreeDes;
    @BindView(R.id.tv_free_money)
    TextView tvFreeMoney;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    private WithDrawRedAdapter adapter;
    /**
     * Backing list for the grid, passed to the adapter at creation. The home callback clears and
     * refills it in place and never reassigns it, and the refresh handler walks it by index.
     */
    private List<WithDrawHomeBean.PacketWithBean> packetItems = new ArrayList<>();

    //用于标识条件是否满足
    private boolean answerWithdrawLottery = false;
    /**
     * The packet that the withdraw button and progress panel act on. A grid tap sets it, and each
     * home load with a non-empty list resets it to the first packet.
     */
    private WithDrawHomeBean.PacketWithBean selectedPacket;
    /**
     * Created in initViews and nulled in onDestroy. refreshRunnable and startRefreshTimer both
     * check it for null, so nulling it ends the one-second loop.
     */
    private RefreshHandler refreshHandler;
    private boolean hasCountingItems;

    /**
     * Per-second tick, holding the fragment only through a WeakReference so a queued message does
     * not keep it reachable. For message 0 it recounts the packets whose time_out plus 3000 ms is
     * still ahead of the clock and redraws each such row. It then compares that count with the
     * fragment's activeCount; a difference is stored and triggers a home reload. Example: two
     * counting packets, one passes its time_out plus 3 s, so the count drops from 2 to 1 and the
     * data is fetched again.
     */
    private static class RefreshHandler extends Handler {
        WeakReference<WithDrawFragment> fragmentRef;

        RefreshHandler(WithDrawFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            WithDrawFragment fragment = fragmentRef.get();
            if (fragment != null && msg.what == 0) {
                int activeCount = 0;
                if (fragment.packetItems != null && fragment.packetItems.size() > 0) {
                    for (int i = 0; i < fragment.packetItems.size(); i++) {
                        // A packet keeps counting for three seconds after its time_out. For
                        // example, time_out = now − 2000 ms gives now + 1000, which is still
                        // ahead, so the row is redrawn.
                        if (fragment.packetItems.get(i).getTime_out() + 3 * 1000L > System.currentTimeMillis()) {
                            activeCount++;
                            fragment.adapter.notifyItemChanged(i);
                            fragment.hasCountingItems = true;
                        }
                    }
                }
                if (fragment.activeCount != activeCount) {//有变化，刷新列表
                    fragment.activeCount = activeCount;
                    fragment.presenter.loadWithDrawHome();
                }
            }
        }
    }

    /**
     * Sends one tick, then reposts itself 1000 ms later for as long as refreshHandler exists. Only
     * startRefreshTimer queues it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (refreshHandler != null) {
                refreshHandler.sendEmptyMessage(0);
                refreshHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Number of packets inside the time_out window. hasActivePackets sets it on each home load and
     * the handler updates it on each tick; a mismatch between the two means a reload.
     */
    int activeCount = 0;

    public static Fragment newInstance() {
        WithDrawFragment fragment = new WithDrawFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isShouldFinish() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_with_draw_layout;
    }

    private void initRecyclerView() {
        adapter = new WithDrawRedAdapter(requireContext(), packetItems);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, (int) (getResources().getDimension(R.dimen.dp15)), (int) (getResources().getDimension(R.dimen.dp15))));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        // A grid tap makes that packet the withdraw target, moves the adapter's highlight and
        // redraws the progress panel for it. The withdraw button reads selectedPacket only when
        // pressed.
        adapter.setOnPacketClickListener((item,position) ->{
            selectedPacket = item;
            adapter.setSelectedPosition(position);
            updateProgressDisplay(item,position);
        });
        adapter.setPacketFilter(new WithDrawRedAdapter.ItemClickListener() {
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every queued tick and pending runnable. Nulling the handler also turns any later
        // refreshRunnable run or startRefreshTimer call into a no-op.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarTransparent(getActivity(),false);
        SystemBarUtils.setStatueHeight(requireContext(),viewStatus);
        // Both observers are bound to this fragment's lifecycle. A refresh event reloads the home
        // data; a WITHDRAW_POST_WITH event carries a packet id that is sent as a withdraw request
        // behind a loading dialog, just like the withdraw button.
        LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY", String.class).observe(this, s -> presenter.loadWithDrawHome());
        LiveEventBus.get("WITHDRAW_POST_WITH", Long.class).observe(this, id -> {
            ToastProgressDialog.showLoading(requireContext());
            if (presenter != null)
                presenter.loadWithDrawResult(id);
        });
        // Must exist before the first home load, because its callback starts the timer only
        // through a non-null handler.
        refreshHandler = new RefreshHandler(this);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_gray);
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so a fixed 45×60 pixel box is
            // set. A missing drawable simply leaves the left slot empty.
            drawable.setBounds(0, 0, 45, 60);
        }
        tvFreeDes.setCompoundDrawables(drawable, null, null, null);
        // The adapter has to exist before loadWithDrawHome runs, since the home callback notifies
        // it.
        initRecyclerView();
        // Callbacks are registered before the loads below so that their results reach this
        // fragment.
        presenter.setWithDrawHomeCallback(this);
        presenter.setWithDrawResultCallback(this);
        presenter.setUserDataCallback(this);
        presenter.loadWithDrawHome();
        if (presenter != null)
            presenter.loadUserData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the page becomes visible it logs a show event for the withdraw button and
            // refreshes the header from the cached session.
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "button");
            params.put("name", "withdrawAtOnce");
            params.put("page", "withdrawPage");
            CollectManager.trackEvent("show", params);
            updateUserInfo();
            // withdrawHomeStale acts as a one-shot flag. Clearing it before reloading means only the
            // first show after it is set fetches the home data again.
            if (XngApplication.withdrawHomeStale) {
                XngApplication.withdrawHomeStale = false;
                if (presenter != null) {
                    presenter.loadWithDrawHome();

                }

            }
        }
    }


    @Override
    public boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        // Refreshes the header on each login notification, then returns true.
        updateUserInfo();
        return true;
    }

    /*更新用户信息*/
    private void updateUserInfo() {
        // Logged out: avatar and ID fall back to their defaults, while the level text keeps
        // whatever it showed before.
        if (!UserSession.isLoggedIn()) {
            if (ivHead != null) {
                ivHead.setImageResource(R.drawable.ic_default_head);
            }
            if (tvMid != null) {
                tvMid.setText(R.string.tv_mid_default);
            }
        } else {
            // Logged in: the level comes from the cached account_level written by the home load,
            // and avatar and ID come from UserSession. Any exception, such as one from a null
            // current user, is logged instead of thrown.
            try {
                tvLeval.setText(String.format(getString(R.string.tvLevel), MmkvHelper.getInt("account_level")));
                UserDataBean.DataBean userInfo = UserSession.getCurrentUser();
                GlideUtils.loadCircleImage(ivHead, userInfo.getAvatar_url());
                tvMid.setText(String.format("ID:%d", userInfo.getMid()));
            } catch (Exception e) {
                xLog.e("exception", "updateUserInfo  " + e.toString());
            }
        }
    }

    /*避免重复点击*/
    @OnClick({R.id.tv_retry, R.id.iv_go_answer, R.id.tv_go_answer, R.id.tv_record,
            R.id.tv_with, R.id.tv_set})
    public void onViewClick(View v) {
        // Every branch except tv_go_answer first drops a fast repeated click.
        int viewId = v.getId();
        if (viewId == R.id.tv_set) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            /*去设置中心*/
            EventTracker.trackClick("button", "set_btn", "withdrawPage");

            Intent intent = new Intent(requireContext(), SettingsActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.tv_go_answer) {
            // answerWithdrawLottery comes from the last home load. With a chance available the
            // lottery dialog opens; otherwise the user is sent to the main tab at index 0.
            if (answerWithdrawLottery) {
                AnswerLotteryDialog answerLotteryDialog = new AnswerLotteryDialog(requireActivity(), "withdrawPage");

                answerLotteryDialog.setDrawListener((isAdRewardSuccess, amount, index, withdrawId) -> {
                    // No ad reward: closing NextDrawDialog reloads home and refreshes the money,
                    // while confirming it jumps to the main tab at index 0 and refreshes the
                    // money.
                    if (!isAdRewardSuccess) {
                        NextDrawDialog nextDrawDialog = new NextDrawDialog(requireActivity(), index);
                        nextDrawDialog.setCloseListener(dialog -> {
                            //刷新用户数据
                            presenter.loadWithDrawHome();
                            // 更新钱
                            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                        });
                        nextDrawDialog.setConfirmListener(dialog -> {
                            //跳转主页答题
                            AutoJump autoJump = new AutoJump();
                            autoJump.setIndex(0);
                            LiveEventBus.get("update_main_bottom_jump").post(autoJump);
                            // 更新钱
                            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                        });
                        nextDrawDialog.onShow();
                    } else {
                        // Reward won: the WithdrawDialog's withdraw action sends its id as a
                        // withdraw request behind a loading dialog. Inside these lambdas, this is
                        // the fragment.
                        WithdrawDialog withdrawDialog = new WithdrawDialog(requireActivity(), amount, withdrawId);
                        withdrawDialog.setCancelListener(new WithDrawRefreshCallback(this));
                        withdrawDialog.setWithdrawListener(id -> {
                            ToastProgressDialog.showLoading(requireContext());
                            presenter.loadWithDrawResult(id);
                        });
                        withdrawDialog.onShow();
                        EventTracker.trackShow("button", "get_withdraw_chance", "withdrawPage");

                    }
                });
                answerLotteryDialog.onShow();

            } else {
                EventTracker.trackClick("button", "to_answers", "withdrawPage");
                // 跳转答题
                AutoJump autoJump = new AutoJump();
                autoJump.setIndex(0);
                LiveEventBus.get("update_main_bottom_jump").post(autoJump);
            }
        } else if (viewId == R.id.tv_record) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            EventTracker.trackClick("button", "withdraw_record", "withdrawPage");
            Intent intent = new Intent(requireContext(), WithDrawRecordActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.iv_go_answer) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            //跳转答题
            AutoJump autoJump = new AutoJump();
            autoJump.setIndex(0);
            LiveEventBus.get("update_main_bottom_jump").post(autoJump);
        } else if (viewId == R.id.tv_retry) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            if (presenter != null)
                presenter.loadWithDrawHome();
        } else if (viewId == R.id.tv_with) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            // Withdrawing needs a login; without one the login flow starts and nothing else
            // happens.
            if (!UserSession.isLoggedIn()) {
                LoginUtils.startLogin(requireContext(), this, "", true);
                return;
            }
            EventTracker.trackClick("button", "withdraw_at_once", "withdrawPage");
            // A null selection fails silently and an unmet condition shows a toast. Only a passing
            // packet is sent, behind a loading dialog that onSuccess(WithDrawResultBean) or
            // onFailed dismisses.
            if (checkWithdrawCondition(selectedPacket)) {
                ToastProgressDialog.showLoading(requireContext());
                presenter.loadWithDrawResult(selectedPacket.getId());
                EventTracker.trackClick("button", "withdrawAtOnce", "withdrawPage");
            }

        }
    }

    /*更新红包的进度展示*/
    private void updateProgressDisplay(WithDrawHomeBean.PacketWithBean item, int position) {
        // Amounts are counted in ten-thousandths of the displayed yuan value, so every display
        // divides by 10000.
        if (item == null) {
            return;
        }
        if (tvWithDes != null){
            // Below 10000 one decimal is shown, so 3000 gives "0.3". From 10000 up, integer
            // division drops the fraction, so 15000 gives "1".
            if (item.getAmount() < 10000){
                tvWithDes.setText(String.format("%.1f", item.getAmount()/10000f)+"元提现说明：");
            }else {
                tvWithDes.setText(item.getAmount()/10000+"元提现说明：");
            }
        }

        // The condition shown is picked in order. A correct-answer target wins if the packet has
        // one; otherwise the balance decides, and when the balance is met, the level.
        if (item.getTotal_correct_num() > 0) {
            SpannableStringBuilder conditionSpan = new SpannableStringBuilder("累计答对");
            conditionSpan.append(item.getTotal_correct_num() + "");
            conditionSpan.append("道题即可领取");
            int greenColor = ContextCompat.getColor(requireContext(), R.color.fee623);
            // Colors only the number: "累计答对" is 4 chars and "道题即可领取" is 6, so for 50 the text has
            // 12 chars and the span is [4, 6).
            conditionSpan.setSpan(new ForegroundColorSpan(greenColor), 4, conditionSpan.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCondition.setText(conditionSpan);

            SpannableStringBuilder currentFree = new SpannableStringBuilder("【当前题数】：");
            currentFree.append(MmkvHelper.getInt("all_answer_right_num") + "");
            // "【当前题数】：" is 7 chars, so the span covers just the appended count.
            currentFree.setSpan(new ForegroundColorSpan(greenColor), 7, currentFree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCurrentFree.setText(currentFree);
            // Once the target is reached, the bar and text are pinned at 100 instead of showing a
            // ratio above it.
            if (MmkvHelper.getInt("all_answer_right_num") >= item.getTotal_correct_num()) {
                mProgressWith.setProgress(100);
                SpannableStringBuilder spannableString = new SpannableStringBuilder("进度：");
                spannableString.append("100%");
                spannableString.setSpan(new ForegroundColorSpan(greenColor), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvProgressRate.setText(spannableString);
            } else {

                SpannableStringBuilder spannableString = new SpannableStringBuilder("进度：");
                // For example, 30 of 50 correct shows "60.00%", and the bar gets (30*100)/50 = 60
                // by integer division.
                spannableString.append(String.format("%.2f", (MmkvHelper.getInt("all_answer_right_num") * 100f / item.getTotal_correct_num())) + "%");
                spannableString.setSpan(new ForegroundColorSpan(greenColor), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvProgressRate.setText(spannableString);
                mProgressWith.setProgress((MmkvHelper.getInt("all_answer_right_num") * 100) / item.getTotal_correct_num());
            }

        } else if (MmkvHelper.getInt("account_red_num") >= item.getAmount()) {//余额满足
            // The balance already covers the amount, so the account level decides which panel is
            // shown.
            if (item.getLevel() <= MmkvHelper.getInt("account_level")) {//账户等级满足红包
                SpannableStringBuilder conditionSpan = new SpannableStringBuilder("【提现条件】:余额满足");
                conditionSpan.append(String.format("%.1f", (item.getAmount() / 10000f)) + "元");
                int greenColor = ContextCompat.getColor(requireContext(), R.color.fee623);
                // The 11-char prefix and the trailing "元" stay uncolored; only the amount is
                // highlighted.
                conditionSpan.setSpan(new ForegroundColorSpan(greenColor), 11, conditionSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCondition.setText(conditionSpan);

                SpannableStringBuilder currentFree = new SpannableStringBuilder("【当前余额】：");
                currentFree.append(String.format("%.2f", (MmkvHelper.getInt("account_red_num") / 10000f)) + "元");
                currentFree.setSpan(new ForegroundColorSpan(greenColor), 7, currentFree.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCurrentFree.setText(currentFree);
                mProgressWith.setProgress(100);
                SpannableStringBuilder spannableString = new SpannableStringBuilder("进度：");

                spannableString.append("100%");
                spannableString.setSpan(new ForegroundColorSpan(greenColor), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvProgressRate.setText(spannableString);
            } else {//等级不满足

                SpannableStringBuilder conditionSpan = new SpannableStringBuilder("【提现条件】:等级满足");
                conditionSpan.append(item.getLevel() + "级");
                int greenColor = ContextCompat.getColor(requireContext(), R.color.fee623);
                conditionSpan.setSpan(new ForegroundColorSpan(greenColor), 11, conditionSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCondition.setText(conditionSpan);

                SpannableStringBuilder currentLevel = new SpannableStringBuilder("【当前等级】：");
                currentLevel.append(MmkvHelper.getInt("account_level") + "级");
                currentLevel.setSpan(new ForegroundColorSpan(greenColor), 7, currentLevel.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCurrentFree.setText(currentLevel);
                mProgressWith.setProgress((MmkvHelper.getInt("account_red_num") * 100) / item.getAmount());
                SpannableStringBuilder spannableString = new SpannableStringBuilder("进度：");
                spannableString.append(String.format("%.2f", (MmkvHelper.getInt("account_level") * 100f / item.getLevel())) + "%");
                spannableString.setSpan(new ForegroundColorSpan(greenColor), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvProgressRate.setText(spannableString);
                // This level ratio is the bar's final value in this branch. For level 2 against a
                // level-5 packet, both text and bar show 40.00% and 40.
                mProgressWith.setProgress((MmkvHelper.getInt("account_level") * 100) / item.getLevel());
            }

        } else {//余额不满足
            SpannableStringBuilder conditionSpan = new SpannableStringBuilder("【提现条件】:余额满足");
            conditionSpan.append(String.format("%.1f", (item.getAmount() / 10000f)) + "元");
            int greenColor = ContextCompat.getColor(requireContext(), R.color.fee623);
            conditionSpan.setSpan(new ForegroundColorSpan(greenColor), 11, conditionSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCondition.setText(conditionSpan);

            SpannableStringBuilder currentFree = new SpannableStringBuilder("【当前余额】：");
            currentFree.append(String.format("%.2f", (MmkvHelper.getInt("account_red_num") / 10000f)) + "元");
            currentFree.setSpan(new ForegroundColorSpan(greenColor), 7, currentFree.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCurrentFree.setText(currentFree);
            // Balance short: 6000 against an amount of 10000 shows "0.60元", "60.00%" and a bar at
            // 60.
            mProgressWith.setProgress((MmkvHelper.getInt("account_red_num") * 100) / item.getAmount());
            SpannableStringBuilder spannableString = new SpannableStringBuilder("进度：");

            spannableString.append(String.format("%.2f", (MmkvHelper.getInt("account_red_num") * 100f / item.getAmount())) + "%");
            spannableString.setSpan(new ForegroundColorSpan(greenColor), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvProgressRate.setText(spannableString);
            mProgressWith.setProgress((MmkvHelper.getInt("account_red_num") * 100) / item.getAmount());
        }


    }

    // 是否满足提现条件，不满足时提示原因
    private boolean checkWithdrawCondition(WithDrawHomeBean.PacketWithBean selectedPacket) {
        // Checks run in the order answers, balance, level. The first unmet one shows its toast and
        // returns false, so only one reason appears at a time.
        if (selectedPacket == null) {
            return false;
        }
        if (MmkvHelper.getInt("all_answer_right_num") < selectedPacket.getTotal_correct_num()) {
            ToastUtils.showCenterText("答对题数不足，继续加油哦~");
            return false;
        }
        if (MmkvHelper.getInt("account_red_num") < selectedPacket.getAmount()) {
            ToastUtils.showCenterText("余额不足，继续赚钱哦~");
            return false;
        }
        if (selectedPacket.getLevel() > MmkvHelper.getInt("account_level")) {
            ToastUtils.showCenterText("用户等级不足，继续加油哦~");
            return false;
        }
        return true;
    }

    private void showWithdrawSuccessDialog(int amount, int index) {
        // Results can arrive after the fragment has been detached: then nothing is shown.
        if (!isAdded()) {
            return;
        }
        // Confirming the success dialog sends the user to the main tab at index 0.
        WithdrawSuccessDialog successDialog = new WithdrawSuccessDialog(requireActivity(), amount, index);
        successDialog.setConfirmListener(dialog -> {
            //跳转主页答题
            AutoJump autoJump = new AutoJump();
            autoJump.setIndex(0);
            LiveEventBus.get("update_main_bottom_jump").post(autoJump);
        });
        successDialog.onShow();
    }

    private void showWithdrawReviewDialog(int amount) {
        if (!isAdded()) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity(), amount);
        confirmDialog.setConfirmListener(dialog -> {
            //跳转主页答题
            AutoJump autoJump = new AutoJump();
            autoJump.setIndex(0);
            LiveEventBus.get("update_main_bottom_jump").post(autoJump);
        });
        confirmDialog.onShow();
    }

    @Override
    public void onSuccess(WithDrawHomeBean homeWithDrawBean) {

        // Without a wallet, the cached balance and the balance text keep their old values.
        // Example: a packet_coin of 12345 is shown as "1.23".
        if (homeWithDrawBean.getData().getAccount_wallet() != null) {
            tvFreeMoney.setText(String.format("%.2f", ((homeWithDrawBean.getData().getAccount_wallet().getPacket_coin() / 10000f))));
            MmkvHelper.encodeValue("account_red_num", homeWithDrawBean.getData().getAccount_wallet().getPacket_coin());
        }
        // The cached level and balance feed updateUserInfo just below, updateProgressDisplay and
        // checkWithdrawCondition.
        MmkvHelper.encodeValue("account_level", homeWithDrawBean.getData().getLevel());

        updateUserInfo();
        answerWithdrawLottery = homeWithDrawBean.getData().isAnswer_withdraw_lottery();

        // With a chance available, the button takes the usable background and the chance bar is
        // shown full.
        if (answerWithdrawLottery) {
            tvGoAnswer.setText(R.string.developing);
            tvGoAnswer.setBackgroundResource(R.drawable.btn_can_use);
            if (tvNeedNum != null)
                tvNeedNum.setText("恭喜！获得1次提现机会");
            if (mProgressNum != null)
                mProgressNum.setProgress(100);

        } else {
            tvGoAnswer.setBackgroundResource(R.drawable.btn_cannot_use);
            tvGoAnswer.setText(R.string.go_answer);
            if (mProgressNum != null)
                mProgressNum.setProgress((homeWithDrawBean.getData().getAnswer_withdraw_num() - homeWithDrawBean.getData().getAnswer_num_4_next_withdraw()) * 100 / homeWithDrawBean.getData().getAnswer_withdraw_num());
            if (tvNeedNum != null)
                tvNeedNum.setText(String.format(getString(R.string.tvHint), homeWithDrawBean.getData().getAnswer_num_4_next_withdraw()));
        }
        MmkvHelper.encodeValue("next_look_level", homeWithDrawBean.getData().getNext_level_advideo_num());
        MmkvHelper.encodeValue("already_look_ideo", homeWithDrawBean.getData().getAd_video_num());
        // A successful load hides the retry button that onError reveals.
        if (tvRetry != null)
            tvRetry.setVisibility(View.GONE);
        packetItems.clear();
        if (homeWithDrawBean.getData() != null && homeWithDrawBean.getData().getPacket_withdraw_items() != null) {
            packetItems.addAll(homeWithDrawBean.getData().getPacket_withdraw_items());
        }
        // Counting packets start or restart the loop; otherwise queued ticks are dropped.
        // hasActivePackets also resets activeCount, which the handler compares against.
        if (hasActivePackets(packetItems)) {
            startRefreshTimer();
        } else {
            if (refreshHandler != null)
                refreshHandler.removeCallbacksAndMessages(null);
        }
        adapter.notifyDataSetChanged();
        if (homeWithDrawBean.getData().getPacket_withdraw_items() != null && homeWithDrawBean.getData().getPacket_withdraw_items().size() > 0) {
            // Each reload selects the first packet again, in the adapter too. With an empty list, the
            // previous selection is kept.
            selectedPacket = homeWithDrawBean.getData().getPacket_withdraw_items().get(0);
            adapter.setSelectedPosition(0);
        }
        updateProgressDisplay(selectedPacket, 0);
    }


    @Override
    public void onSuccess(WithDrawResultBean withDrawResultBean) {
        ToastProgressDialog.dismissCurrent();
        // The home data is reloaded whether or not the withdrawal succeeded, so balance and
        // packets reflect the server's state; a detached fragment has no page to reload.
        if (presenter != null && isAdded())
            presenter.loadWithDrawHome();
        // A successful withdrawal refreshes the money. A review result opens the review dialog;
        // otherwise the success dialog shows the coin and the answers needed for the next
        // withdrawal.
        if (withDrawResultBean.isSuccess()) {
            LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);

            if (withDrawResultBean.getData().isReview()) {
                //进入审核
                showWithdrawReviewDialog(withDrawResultBean.getData().getCoin());
            } else {
                showWithdrawSuccessDialog(withDrawResultBean.getData().getCoin(), withDrawResultBean.getData().getAnswer_num_4_next_withdraw());
            }
        } else {
            // A failed withdrawal shows the server's message as a long toast.
            if (isAdded())
                Toast.makeText(requireContext(), withDrawResultBean.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(UserDataBean userDataBean) {
        // A null bean leaves the session user unchanged; the header is refreshed either way.
        if (userDataBean != null) {
            UserSession.setCurrentUser(userDataBean.getData());
        }
        updateUserInfo();
    }

    @Override
    public void onFailed(String msg) {
        // Dismisses any loading dialog left by a withdraw request before showing the message.
        ToastProgressDialog.dismissCurrent();
        if (isAdded())
            Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onError(String msg) {
        // Reveals the retry button, whose click reloads the home data.
        if (tvRetry != null)
            tvRetry.setVisibility(View.VISIBLE);
        if (isAdded())
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    protected String getPageName() {
        // The same page name is used in this fragment's tracking events.
        return "withdrawPage";
    }

    /**
     * As a side effect it recomputes activeCount, giving the handler its baseline for the next
     * tick. A null list returns false and leaves the count as it was.
     */
    private boolean hasActivePackets(List<WithDrawHomeBean.PacketWithBean> packetItems) {
        if (packetItems == null)
            return false;
        activeCount = 0;
        for (WithDrawHomeBean.PacketWithBean packetWithBean : packetItems) {
            if (packetWithBean.getTime_out() + 3 * 1000L > System.currentTimeMillis()) {
                activeCount++;
            }
        }
        return activeCount != 0;
    }

    private void startRefreshTimer() {
        // Any queued runnable is removed before posting, so repeated home loads keep a single loop
        // instead of stacking several. The first tick comes one second later.
        if (refreshHandler != null && null != refreshRunnable) {
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler.postDelayed(refreshRunnable, 1000);
        }
    }
}
