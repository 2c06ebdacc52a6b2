/*
 * Offers a task reward. The constructor fills in the question count and cash amount, then asks
 * DiscoverRepository for earning progress; on success with non-null data it fills the progress
 * text, withdrawal amount, bar and percent. Errors are ignored, which leaves those views
 * unchanged. Give-up, accept and close all dismiss the dialog; give-up and accept also record a
 * click event, and only accept calls the OnAcceptListener.
 */
package cn.garbevel.hqsapp.widget.dialog;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.discover.bean.MakeMoneyBean;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.garbevel.hqsapp.utils.EventTracker;
import cn.garbevel.hqsapp.utils.SoundPlayer;
import cn.lanvabex.widget.dialog.BaseDialog;

public class TaskRewardDialog extends BaseDialog {

    public interface OnAcceptListener<T> {
        void onAccept(T view);
    }

    public TaskRewardDialog(Activity activity, int amount, int questionCount) {
        super(activity, 2131427395);
        setGravityCenter(true);
        this.amount = amount;
        this.questionCount = questionCount;
        presenter = new DiscoverRepository();
        // Views are looked up before the request is made, because the success callback writes into
        // them.
        initViews();
        presenter.loadMakeMoney(new DiscoverRepository.DataCallback<MakeMoneyBean>() {
            /**
             * 成功
             * @param t 结果
             */
            @Override
            public void onSuccess(MakeMoneyBean t) {
                if (t != null && t.getData() != null) {
                    updateProgress(t.getData().getMake_money(), t.getData().getWithdraw_amount());
                }
            }

            /**
             * 失败
             */
            @Override
            public void onError(String code) {

            }
        });
    }

    private void initViews() {
        rewardText = rootView.findViewById(R.id.tv_reward);
        cashText = rootView.findViewById(R.id.tv_cash);
        acceptButton = rootView.findViewById(R.id.bt_start_answering);
        closeImage = rootView.findViewById(R.id.close_iv);
        progressText = rootView.findViewById(R.id.tv_progress);
        withdrawText = rootView.findViewById(R.id.tv_question16);
        giveUpText = rootView.findViewById(R.id.tv_ignore);
        percentText = rootView.findViewById(R.id.tv_progress_percent);
        progressBar = rootView.findViewById(R.id.progress);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        SpannableStringBuilder ssb = new SpannableStringBuilder("每日答对");
        ssb.append(questionCount + "");
        ssb.append("首，奖励现金");
        // The span starts after the four characters "每日答对" and ends before the six-character
        // suffix, so only the number is colored. With 16 the text "每日答对16首，奖励现金" has length 12,
        // and offsets 4 to 6 cover "16".
        ssb.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(2131034220)), 4, ssb.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (rewardText != null) {
            rewardText.setText(ssb);
        }
        closeImage.setOnClickListener(v -> onDismiss());
        // amount is in units of 1/10000 yuan and is shown with two decimals, so 12345 gives
        // "1.23元".
        cashText.setText(String.format("%.2f", amount / 10000.0f) + "元");
        giveUpText.setOnClickListener(v -> {
            onDismiss();
            EventTracker.trackClick("button", "give_up_reward", "taskCenter");
        });

        acceptButton.setOnClickListener(v -> {
            onDismiss();
            EventTracker.trackClick("button", "accept_reward", "taskCenter");
            if (acceptListener != null) {
                acceptListener.onAccept(v);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        SoundPlayer.play(baseContext, 2131623944, 0);
    }


    public void setAcceptListener(OnAcceptListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    /**
     * Builds "再赚X元，可提现Y元" with both amounts colored. The bar and percent show how much of
     * withdrawAmount is already earned, taking makeMoney as the amount still to earn.
     */
    private void updateProgress(int makeMoney, int withdrawAmount) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("再赚");
        ssb.append(String.format("%.2f", makeMoney / 10000.0f) + "元");
        // The first span covers everything after "再赚", including the "元".
        ssb.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(2131034207)), 2, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("，可提现");
        // The second span starts here, after the uncolored "，可提现".
        int startIndex = ssb.length();
        // Below 10000 (one yuan) the amount gets one decimal, so 5000 gives "0.5元". From 10000 up,
        // integer division drops the fraction, so 15000 gives "1元".
        if (withdrawAmount < 10000) {
            if (withdrawText != null) {
                withdrawText.setText(String.format("%.1f", withdrawAmount / 10000.0f) + "元");
            }
            ssb.append(String.format("%.1f", withdrawAmount / 10000.0f) + "元");
        } else {
            if (withdrawText != null) {
                withdrawText.setText((withdrawAmount / 10000) + "元");
            }
            ssb.append((withdrawAmount / 10000) + "元");
        }
        ssb.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(2131034207)), startIndex, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (progressText != null) {
            progressText.setText(ssb);
        }
        if (progressBar != null) {
            // This is an integer percentage. With makeMoney 3000 and withdrawAmount 5000,
            // (2000*100)/5000 = 40.
            progressBar.setProgress(((withdrawAmount - makeMoney) * 100) / withdrawAmount);
        }
        if (percentText != null) {
            // Uses the same ratio as the bar, but in floating point with one decimal, so 3000 of
            // 5000 shows "40.0%".
            percentText.setText(String.format("%.1f", (withdrawAmount - makeMoney) * 100f / withdrawAmount) + "%");
        }
    }

    private TextView rewardText;
    private TextView cashText;
    private TextView progressText;
    private TextView percentText;
    private TextView withdrawText;
    private TextView giveUpText;
    private ImageView closeImage;
    private Button acceptButton;
    private ProgressBar progressBar;
    private OnAcceptListener acceptListener;

    /**
     * 金额
     */
    private int amount = 0;
    /**
     * 答题数
     */
    private int questionCount = 0;
    private DiscoverRepository presenter;
}
