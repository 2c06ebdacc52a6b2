/*
 * Hosts a short-video feed from the DP content SDK in which each video page carries a two-option
 * quiz, and turns taps on the options into server calls, reward panels and rewarded-video offers.
 * initDrawWidget builds the feed widget once the SDK is ready, with observerInit rebuilding it
 * when the DP_INIT_SUCCESS event arrives, and showDrawWidget puts the widget's fragment in
 * flContainer; lifecycle calls are then forwarded to it. The feed listener stores each bound quiz
 * view and its correct index by group id, and page changes set currentGroupId and
 * currentPageIndex, which click handlers, the answer callback and the countdown all read. A click
 * is recorded locally and sent through DiscoverRepository; onSuccess updates stored counters and,
 * if the user is still on that page, shows the result panel with an 11-second countdown that pages
 * forward. requestRewardAd shows a rewarded video for doubling, revival or a forced view and
 * claims the reward only after the ad verifies a view.
 */
package cn.garbevel.hqsapp.discover.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import ad.init.AdCompanyLoader;
import app.listener.AdShowListener;
import app.ads.GromoreRewardAdapter;
import app.storage.MmkvHelper;
import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.XngApplication;
import cn.garbevel.hqsapp.discover.repository.DiscoverRepository;
import cn.garbevel.hqsapp.discover.bean.AliveBean;
import cn.garbevel.hqsapp.discover.bean.AnswerBean;
import cn.garbevel.hqsapp.discover.bean.DoubleBean;
import cn.garbevel.hqsapp.main.MainActivity;
import cn.garbevel.hqsapp.me.session.UserSession;
import cn.garbevel.hqsapp.utils.DisplayFormatUtils;
import cn.garbevel.hqsapp.utils.DpSdkManager;
import cn.garbevel.hqsapp.utils.EventTracker;
import cn.garbevel.hqsapp.utils.SoundPlayer;
import cn.garbevel.hqsapp.widget.dialog.StreakBonusDialog;
import cn.talmevo.common.base.BaseFragment;
import cn.talmevo.common.toast.ToastUtils;
import cn.talmevo.common.utils.SystemBarUtils;
import cn.talmevo.library.net.utils.NetworkUtil;
import cn.talmevo.third.xlog.xLog;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.widget.progress.ToastProgressDialog;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPQuizHandler;
import com.bytedance.sdk.dp.IDPWidget;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements DiscoverRepository.AnswerCallback so quizPresenter reports answer results back
 * through onSuccess and onFailure; the SDK listener, the click lambdas, the timer and the ad
 * callbacks all share the instance fields below.
 */
public class MusicFragment extends BaseFragment implements DiscoverRepository.AnswerCallback {

    /**
     * Ad unit passed to the rewarded-video call; requestRewardAd replaces it with the stored
     * "gromor_reward_id" whenever that stored value is non-empty, otherwise it keeps whatever
     * value it last had.
     */
    private String rewardSlotId = "YOUR_REWARD_SLOT_ID";

    /**
     * Retry button, made visible by observerInit only after SDK init has failed on the automatic
     * retry too; onClick hides it again.
     */
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    /**
     * Feed widget; stays null until the SDK is initialised and initDrawWidget has run, which is
     * why every lifecycle forward and every paging call checks it first.
     */
    private IDPWidget drawWidget;
    /**
     * Pulsing hint images of whichever quiz view was looked up last (bind, page change or video
     * completion), so they point at the current page only after onDPPageChange has re-pointed
     * them.
     */
    private ImageView optionAImage, optionBImage;

    /**
     * Countdown views; startCountdown, showAnswerResult and onQuizBindData re-point them, and the
     * timer writes to whatever they reference at tick time.
     */
    private TextView countdownLabel;
    private TextView countdownText;
    /**
     * One reusable timer: startCountdown creates it on first use and starts it, while
     * onDPPageChange cancels it and sets it to null so the next page gets a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Reward panel and rule layer of the last looked-up quiz view; hidden on page change, shown by
     * showAnswerResult.
     */
    private ConstraintLayout rewardPanel;
    private ConstraintLayout ruleLayer;
    /**
     * Shared pulse animation built in onLazyLoad; the same instance is started on option hints and
     * on the streak badge.
     */
    private ScaleAnimation scaleAnimation;
    /**
     * Quiz view of the visible page as found in pageViews; when currentGroupId has no entry yet,
     * it keeps the view it held before.
     */
    private View currentPageView = null;
    private View quizView = null;

    /**
     * Group id to the option chosen in this session (0 for A, 1 for B). Presence of a key marks
     * the page as answered: later taps are refused and video completion pages forward instead of
     * pulsing hints.
     */
    private Map<String, Integer> answerResults = new HashMap<>();
    /**
     * Group id to the quiz view bound for it, so callbacks that only know currentGroupId can reach
     * that page's widgets; cleared on feed refresh and on destroy.
     */
    private Map<String, View> pageViews = new HashMap<>();
    /**
     * Group id to the correct option index delivered when that page's quiz was bound.
     */
    private Map<String, Integer> answerIndexes = new HashMap<>();
    /**
     * Created in initViews; sends answers and reward claims and reports answer results through
     * this fragment's callback methods.
     */
    private DiscoverRepository quizPresenter;

    /**
     * Correct option index (0 or 1) of the page last bound or last shown; since binds can happen
     * for pages ahead of the visible one, page changes and video completion reload it from
     * answerIndexes.
     */
    private int currentAnswer = 0;
    /**
     * Group id of the page on screen, set in onDPPageChange; answer state, reward display and
     * onSuccess are all keyed by it.
     */
    private String currentGroupId = "";
    /**
     * Group id of the most recently bound quiz view, which may belong to a page preloaded ahead of
     * the visible one.
     */
    private String boundGroupId = "";
    /**
     * Index of the visible page; the countdown and video completion page to this index plus one.
     */
    private int currentPageIndex = 0;
    /**
     * Page index at the moment of the last answer tap; onSuccess shows the result panel only if it
     * still equals currentPageIndex, e.g. tapping on page 4 and swiping to 5 before the reply
     * arrives shows no panel.
     */
    private int answeredPageIndex = 0;
    /**
     * Automatic SDK init retries made so far; observerInit lets it reach 1 and resets it to 0 on
     * success.
     */
    private int initRetryCount = 0;
    /**
     * Correctness of the last answer tap; tapping the reward panel uses it to offer doubling when
     * true and revival when false.
     */
    private boolean lastAnswerRight = false;
    /**
     * Mirrors the hidden state from onHiddenChanged so the countdown's onFinish does not page the
     * feed while the fragment is hidden.
     */
    private boolean fragmentHidden = false;
    /**
     * True from startCountdown until the timer finishes or the page changes; it blocks a second
     * countdown and stops video completion from paging while the panel counts down.
     */
    private boolean timerRunning = false;
    /**
     * True between a rewarded video's onShow and its close or show error; while set, neither the
     * countdown nor video completion pages the feed.
     */
    private boolean videoPlaying = false;
    /**
     * Transaction id from the rewarded ad's onVerify, sent with revival and doubling claims.
     */
    private String adToken = "";
    /**
     * Reset at each requestRewardAd and set only in onVerify; onClose claims a reward only when it
     * is true.
     */
    private boolean adLoaded = false;
    /**
     * Video hint images over options A and B, shown over the correct option when the stored
     * force_look_video flag is set and the page is unanswered.
     */
    private ImageView videoHintA;
    private ImageView videoHintB;
    /**
     * Largest doubling reward from the last answer reply, displayed divided by 10000 with two
     * decimals, e.g. 25000 shows as 2.50.
     */
    private int maxDoublePacket = 0;

    /**
     * Manual retry after init has failed twice; if the SDK is still not ready, initDrawWidget only
     * shows a loader and starts init, and showDrawWidget does nothing while drawWidget is null,
     * leaving the DP_INIT_SUCCESS event to finish the job.
     */
    @OnClick(R.id.tv_retry)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            tvRetry.setVisibility(View.GONE);
            initDrawWidget();
            showDrawWidget();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music;
    }

    @Override
    protected String getPageName() {
        return "home";
    }

    @Override
    public boolean shouldSetStatusBar() {
        return false;
    }

    /**
     * Releases what this fragment owns: the feed widget, a pending countdown and the map holding
     * references to quiz views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (drawWidget != null) {
            drawWidget.destroy();
        }
        // A countdown still running would page the destroyed widget when it ends.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (pageViews != null) {
            pageViews.clear();
        }
    }

    /**
     * Forwards view destruction to the widget's fragment; the overrides below do the same for
     * hidden state, pause, resume, stop and the visibility hint so the feed follows this host's
     * lifecycle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != drawWidget) {
            drawWidget.getFragment().onDestroyView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored first so the countdown's onFinish sees the new state before anything else runs.
        fragmentHidden = hidden;
        if (null != drawWidget) {
            drawWidget.getFragment().onHiddenChanged(hidden);
        }
        if (!hidden) {
            if (XngApplication.userMoneyStale) {
                XngApplication.userMoneyStale = false;
                // Becoming visible after an answer (userMoneyStale is set in onSuccess) triggers one
                // money refresh and clears the flag.
                LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != drawWidget) {
            drawWidget.getFragment().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != drawWidget) {
            drawWidget.getFragment().onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != drawWidget) {
            drawWidget.getFragment().onStop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (null != drawWidget) {
            drawWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Builds the feed widget when the SDK is initialised; otherwise shows a loader, starts SDK
     * init and returns without a widget, relying on DP_INIT_SUCCESS to call observerInit, which
     * runs this method again. The widget is built with the listed draw params, the quiz listener
     * and the ad-show listener.
     */
    private void initDrawWidget() {
        DpSdkManager dpSdkManager = DpSdkManager.getInstance();
        if (!dpSdkManager.initialized) {
            // The loader stays up until observerInit or a later successful call here dismisses it.
            ToastProgressDialog.showLoading(getContext(), true);
            //加载穿山甲 SDK
            DpSdkManager.getInstance().init(XngApplication.getInstance(), true);
            return;
        } else {
            // Dismisses a loader left over from an earlier init attempt.
            ToastProgressDialog.dismissCurrent();
        }
        drawWidget = DpSdkManager.getInstance().createDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(60)
                .drawContentType(1)
                .drawChannelType(2)
                .hideFollow(true)
                .hideChannelName(true)
                .hideClose(true, null)
                .listener(new IDPDrawListener() {
                              // Supplies the quiz overlay layout; the SDK later hands this view
                              // back to onQuizBindData, where its widgets are found and wired.
                              @Override
                              public View onCreateQuizView(ViewGroup container) {
                                  return LayoutInflater.from(container.getContext()).inflate(R.layout.layout_banner_quiz_answer, container, false);
                              }

                              // At the end of a video, an unanswered page pulses the hint image of
                              // the correct option as a prompt, while an answered page moves to
                              // the next page unless a countdown or a rewarded video is running.
                              @Override
                              public void onDPVideoCompletion(Map<String, Object> map) {
                                  // If the current group was never bound, the previous
                                  // currentPageView and its images are used.
                                  if (pageViews.containsKey(currentGroupId))
                                      currentPageView = pageViews.get(currentGroupId);
                                  if (null != currentPageView) {
                                      optionAImage = currentPageView.findViewById(R.id.img_option_a);
                                      optionBImage = currentPageView.findViewById(R.id.img_option_b);
                                  }

                                  if (!answerResults.containsKey(currentGroupId)) {
                                      if (answerIndexes.containsKey(currentGroupId)) {
                                          // Reload the correct index for the visible page, since
                                          // the last bind may have been for a preloaded page.
                                          currentAnswer = answerIndexes.get(currentGroupId);
                                      }
                                      // Both are hidden first so only one pulses; e.g.
                                      // currentAnswer 1 leaves only img_option_b visible and
                                      // animating.
                                      optionAImage.setVisibility(View.GONE);
                                      optionBImage.setVisibility(View.GONE);

                                      if (currentAnswer == 0) {
                                          optionAImage.clearAnimation();
                                          optionAImage.setVisibility(View.VISIBLE);
                                          optionAImage.startAnimation(scaleAnimation);
                                      } else {
                                          optionBImage.clearAnimation();
                                          optionBImage.setVisibility(View.VISIBLE);
                                          optionBImage.startAnimation(scaleAnimation);
                                      }
                                  } else {
                                      if (drawWidget != null && !timerRunning && !videoPlaying) {
                                          drawWidget.setCurrentPage(currentPageIndex + 1);
                                      }
                                  }
                              }

                              @Override
                              public void onDPVideoPause(Map<String, Object> map) {

                              }

                              @Override
                              public void onDPVideoPlay(Map<String, Object> map) {

                              }

                              // Called when the user lands on a page: records the index and group
                              // id, re-points the shared view fields at that page's quiz view,
                              // cancels the previous page's countdown and hides the countdown,
                              // reward panel, rule layer and video hints.
                              @Override
                              public void onDPPageChange(int index, Map<String, Object> extraInfo) {
                                  // Without extra info no group id is known, so the call is
                                  // ignored entirely and even the page index stays unchanged.
                                  if (extraInfo == null) {
                                      return;
                                  }
                                  currentPageIndex = index;
                                  // Cleared here because the timer is cancelled below, so its
                                  // onFinish will not run and reset the flag itself.
                                  timerRunning = false;
                                  if (extraInfo.containsKey("group_id")) {
                                      currentGroupId = extraInfo.get("group_id").toString();
                                  }
                                  // A page whose view was not bound yet leaves currentPageView on
                                  // the earlier page's view.
                                  if (pageViews.containsKey(currentGroupId)) {
                                      currentPageView = pageViews.get(currentGroupId);
                                  }

                                  if (null != currentPageView) {
                                      optionAImage = currentPageView.findViewById(R.id.img_option_a);
                                      optionBImage= currentPageView.findViewById(R.id.img_option_b);
                                      videoHintA = currentPageView.findViewById(R.id.video_hint_a);
                                      videoHintB = currentPageView.findViewById(R.id.video_hint_b);
                                      ruleLayer = currentPageView.findViewById(R.id.rule_layer);
                                      optionAImage.setVisibility(View.GONE);
                                      optionBImage.setVisibility(View.GONE);
                                  }

                                  // Setting the timer to null makes the next startCountdown build
                                  // a fresh one.
                                  if (countDownTimer != null) {
                                      countDownTimer.cancel();
                                      countDownTimer = null;
                                  }
                                  // The countdown and panel fields stay null until some quiz view
                                  // has been bound; an exception in this block is only printed,
                                  // and the index and group id set above remain.
                                  try {
                                      // 隐藏倒计时
                                      countdownText.setVisibility(View.GONE);
                                      countdownLabel.setVisibility(View.GONE);

                                      // 隐藏收益面板
                                      rewardPanel.setVisibility(View.GONE);
                                      ruleLayer.setVisibility(View.GONE);
                                      videoHintA.setVisibility(View.GONE);
                                      videoHintB.setVisibility(View.GONE);
                                      // For unanswered pages the video hint marks the correct
                                      // option when force_look_video is set; answered pages only
                                      // reload currentAnswer.
                                      if (!answerResults.containsKey(currentGroupId)) {
                                          if (answerIndexes.containsKey(currentGroupId)) {
                                              currentAnswer = answerIndexes.get(currentGroupId);
                                          }
                                          if (MmkvHelper.getBool("force_look_video")) {
                                              if (currentAnswer == 0) {
                                                  videoHintA.setVisibility(View.VISIBLE);
                                              } else if (currentAnswer == 1) {
                                                  videoHintB.setVisibility(View.VISIBLE);
                                              }
                                          }
                                      } else {
                                          if (answerIndexes.containsKey(currentGroupId)) {
                                              currentAnswer = answerIndexes.get(currentGroupId);
                                          }
                                      }
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                  }

                                  // Logs the page index, the last bound group id and the raw extra
                                  // info for tracing page and bind order.
                                  xLog.d("devuser", "onDPPageChange: " + index + " bindId = " + boundGroupId + ", map = " + extraInfo.toString());

                              }

                              // A feed refresh drops all per-group state, so every group counts as
                              // unanswered and unbound until its quiz is bound and clicked again.
                              @Override
                              public void onDPRefreshFinish() {
                                  if (pageViews != null) {
                                      pageViews.clear();
                                  }
                                  if (answerIndexes != null) {
                                      answerIndexes.clear();
                                  }
                                  if (answerResults != null) {
                                      answerResults.clear();
                                  }
                              }

                              @Override
                              public void onDPPageStateChanged(DPPageState state) {

                              }

                              // Called for each quiz view the SDK binds, possibly before its page
                              // is visible: stores the view and correct index by group id, fills
                              // the option texts, colours the options from the earlier choice
                              // lastChoice (0 or 1, any other value meaning none) and installs
                              // click handlers. The lambdas keep this call's answer, lastChoice
                              // and handler but check answered state by currentGroupId.
                              @Override
                              public void onQuizBindData(View quizView, List<String> options, int answer, int lastChoice, IDPQuizHandler handler, Map<String, Object> extraInfo) {

                                  super.onQuizBindData(quizView, options, answer, lastChoice, handler, extraInfo);
                                  // Without a group_id, boundGroupId keeps the previous value, so
                                  // this view overwrites that group's entries.
                                  if (extraInfo.containsKey("group_id")) {
                                      boundGroupId = extraInfo.get("group_id").toString();
                                  }

                                  // The shared fields from here on point at this bound view even
                                  // when another page is on screen; onDPPageChange re-points them
                                  // when the user lands on a page.
                                  MusicFragment.this.quizView = quizView;
                                  //绑定数据
                                  pageViews.put(boundGroupId, MusicFragment.this.quizView);
                                  answerIndexes.put(boundGroupId, answer);
                                  currentAnswer = answer;
                                  xLog.d("devuser", "-------onQuizBindData:--------" + "answer = " + answer + ", last answer=" + lastChoice + " listToString = " + listToString(options));

                                  // 选项图片
                                  optionAImage = quizView.findViewById(R.id.img_option_a);
                                  optionBImage = quizView.findViewById(R.id.img_option_b);

                                  // 倒计时和收益面板
                                  countdownText = quizView.findViewById(R.id.tv_countdown);
                                  countdownLabel = quizView.findViewById(R.id.tv_countdown_label);
                                  rewardPanel = quizView.findViewById(R.id.reward_panel);
                                  ruleLayer = quizView.findViewById(R.id.rule_layer);

                                  //选项 a、b
                                  TextView answer_text_a = quizView.findViewById(R.id.answer_text_a);
                                  TextView answer_text_b = quizView.findViewById(R.id.answer_text_b);
                                  RelativeLayout answer_layout_a = quizView.findViewById(R.id.answer_layout_a);
                                  RelativeLayout answer_layout_b = quizView.findViewById(R.id.answer_layout_b);
                                  videoHintA = quizView.findViewById(R.id.video_hint_a);
                                  videoHintB = quizView.findViewById(R.id.video_hint_b);

                                  // Option texts are set only when at least two options arrive;
                                  // otherwise the layout's own text stays.
                                  if (options != null && options.size() > 1) {
                                      answer_text_a.setText(options.get(0));
                                      answer_text_b.setText(options.get(1));
                                  }
                                  // Both options are reset to normal first so only the chosen one
                                  // is coloured below; e.g. lastChoice 1 with answer 0 leaves A
                                  // normal and B wrong.
                                  answer_layout_a.setBackgroundResource(R.drawable.answer_normal);
                                  answer_layout_b.setBackgroundResource(R.drawable.answer_normal);

                                  // 根据已选答案显示对应的背景
                                  if (lastChoice == 0) {
                                      // 选择了A选项
                                      if (answer == 0) {
                                          // 正确：显示A的正确状态，B的默认状态
                                          answer_layout_a.setBackgroundResource(R.drawable.answer_correct);
                                      } else if (answer == 1) {
                                          // 错误：显示A的错误状态，B的默认状态
                                          answer_layout_a.setBackgroundResource(R.drawable.answer_wrong);
                                      }
                                  } else if (lastChoice == 1) {
                                      // 选择了B选项
                                      if (answer == 0) {
                                          // 错误：显示A的默认状态，B的错误状态
                                          answer_layout_b.setBackgroundResource(R.drawable.answer_wrong);
                                      } else if (answer == 1) {
                                          // 正确：显示A的默认状态，B的正确状态
                                          answer_layout_b.setBackgroundResource(R.drawable.answer_correct);
                                      }
                                  }else {
                                      // No earlier choice: with force_look_video set, the correct
                                      // option gets its video hint.
                                      if (MmkvHelper.getBool("force_look_video")) {
                                          if (answer == 0) {
                                              videoHintA.setVisibility(View.VISIBLE);
                                          } else if (answer == 1) {
                                              videoHintB.setVisibility(View.VISIBLE);
                                          }
                                      }
                                  }

                                  // Tapping the panel hides it and the countdown and offers a
                                  // rewarded video: doubling after a right answer, revival after a
                                  // wrong one. The timer is not cancelled, so its onFinish still
                                  // pages forward when it ends.
                                  rewardPanel.setOnClickListener((v) -> {
                                      rewardPanel.setVisibility(View.GONE);
                                      countdownText.setVisibility(View.GONE);
                                      countdownLabel.setVisibility(View.GONE);
                                      handleRewardChoice(lastAnswerRight);
                                  });

                                  // The rule layer opens the streak bonus dialog each time it is
                                  // tapped.
                                  ruleLayer.setOnClickListener((v) -> {
                                      new StreakBonusDialog(requireActivity()).onShow();
                                  });

                                  // 选项A点击处理
                                  answer_layout_a.setOnClickListener(view -> {
                                      // A tap on A is refused with a toast, and nothing changes,
                                      // when the SDK reported an earlier choice, when this session
                                      // already answered the current group, or when there is no
                                      // network.
                                      if (lastChoice == 0 || lastChoice == 1) {
                                          Toast.makeText(requireContext(), R.string.answered_hint, Toast.LENGTH_SHORT).show();
                                          return;
                                      }

                                      // 检查用户是否已经回答过这个题目
                                      if (answerResults.containsKey(currentGroupId)) {
                                          Toast.makeText(requireContext(), R.string.answered_hint, Toast.LENGTH_SHORT).show();
                                          return;
                                      }

                                      // 检查网络状态
                                      if (!NetworkUtil.isConnected()) {
                                          Toast.makeText(requireContext(), R.string.no_net_hint, Toast.LENGTH_SHORT).show();
                                          return;
                                      }

                                      // Hints are hidden and A is recorded before the server
                                      // replies, so a second tap is refused at once; the feed gets
                                      // choice 0 and the page index is saved for onSuccess.
                                      optionAImage.setVisibility(View.GONE);
                                      optionBImage.setVisibility(View.GONE);
                                      answerResults.put(currentGroupId, 0);
                                      handler.reportResult(0);
                                      answeredPageIndex = currentPageIndex;
                                      // 根据答案正确性设置背景
                                      if (answer == 0) {
                                          // Right answer: tracked, sounded, coloured and
                                          // submitted; with force_look_video set, the forced-view
                                          // rewarded video (type 2) opens straight away.
                                          EventTracker.trackClick("button", "answer_right", "home");
                                          lastAnswerRight = true;
                                          // A选项正确
                                          SoundPlayer.play(requireContext(), R.raw.answer_right, 0);
                                          answer_layout_a.setBackgroundResource(R.drawable.answer_correct);
                                          answer_layout_b.setBackgroundResource(R.drawable.answer_normal);
                                          quizPresenter.submitRightAnswer(true);
                                          if (MmkvHelper.getBool("force_look_video")) {
                                              EventTracker.trackClick("button", "forced_view", "home");
                                              requestRewardAd("home", 2);
                                          }
                                      } else {
                                          // Wrong answer: submitted and coloured as wrong, with B
                                          // reset to normal.
                                          quizPresenter.submitWrongAnswer(false);
                                          EventTracker.trackClick("button", "answer_wrong", "home");
                                          lastAnswerRight = false;
                                          // A选项错误
                                          SoundPlayer.play(requireContext(), R.raw.answer_wrong, 0);
                                          answer_layout_a.setBackgroundResource(R.drawable.answer_wrong);
                                          answer_layout_b.setBackgroundResource(R.drawable.answer_normal);
                                      }

                                  });

                                  // 选项B点击处理
                                  answer_layout_b.setOnClickListener(view -> {
                                      // Same three refusal checks as for option A.
                                      if (lastChoice == 0 || lastChoice == 1) {
                                          Toast.makeText(requireContext(), R.string.answered_hint, Toast.LENGTH_SHORT).show();
                                          return;
                                      }

                                      // 检查用户是否已经回答过这个题目
                                      if (answerResults.containsKey(currentGroupId)) {
                                          Toast.makeText(requireContext(), R.string.answered_hint, Toast.LENGTH_SHORT).show();
                                          return;
                                      }

                                      // 检查网络状态
                                      if (!NetworkUtil.isConnected()) {
                                          Toast.makeText(requireContext(), R.string.no_net_hint, Toast.LENGTH_SHORT).show();
                                          return;
                                      }
                                      // B reports choice 1 to the feed before hiding hints and
                                      // recording the answer; the resulting state matches what a
                                      // tap on A leaves.
                                      handler.reportResult(1);
                                      optionAImage.setVisibility(View.GONE);
                                      optionBImage.setVisibility(View.GONE);
                                      answerResults.put(currentGroupId, 1);
                                      answeredPageIndex = currentPageIndex;
                                      // 根据答案正确性设置背景
                                      if (answer == 1) {
                                          // For a right B answer the forced-view video is
                                          // requested before the answer is submitted, whereas A
                                          // submits first.
                                          if (MmkvHelper.getBool("force_look_video")) {
                                              EventTracker.trackClick("button", "forced_view", "home");
                                              requestRewardAd("home", 2);
                                          }
                                          quizPresenter.submitRightAnswer(true);
                                          // B选项正确
                                          lastAnswerRight = true;
                                          EventTracker.trackClick("button", "answer_right", "home");
                                          SoundPlayer.play(requireContext(), R.raw.answer_right, 0);
                                          answer_layout_b.setBackgroundResource(R.drawable.answer_correct);
                                          answer_layout_a.setBackgroundResource(R.drawable.answer_normal);

                                      } else {
                                          // Wrong B answer: submitted, B coloured as wrong and A
                                          // reset to normal.
                                          quizPresenter.submitWrongAnswer(false);
                                          lastAnswerRight = false;
                                          // B选项错误
                                          answer_layout_b.setBackgroundResource(R.drawable.answer_wrong);
                                          answer_layout_a.setBackgroundResource(R.drawable.answer_normal);
                                          SoundPlayer.play(requireContext(), R.raw.answer_wrong, 0);
                                          EventTracker.trackClick("button", "answer_wrong", "home");
                                      }

                                  });
                              }
                          }
                ).adListener(new IDPAdListener() {
                    // Reports each feed ad impression to CollectManager as a "show" event with
                    // page and type, adding ecpm and unit_id only when the SDK map holds
                    // open_ad_content_a and ad_id.
                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        HashMap<String, String> args = new HashMap<>();
                        args.put("page", "discoverIndexPage");     //显示页面
                        args.put("type", "csj_content_ad");              //广告类型
                        if (map.containsKey("open_ad_content_a")) {
                            args.put("ecpm", map.get("open_ad_content_a").toString());
                        }
                        if (map.containsKey("ad_id")) {
                            args.put("unit_id", map.get("ad_id").toString());   //广告id
                        }
                        CollectManager.trackEvent("show", args);
                        //穿山甲 Draw 广告展示回调
                    }
                })
        );
    }


    /**
     * Builds the pulse animation: scale 0.85 to 1.1 around the centre, 300 ms each way, reversing
     * forever until cleared.
     */
    private void initScaleAnimation() {
        //点击选项缩放动画
        scaleAnimation = new ScaleAnimation(0.85f, 1.1f, 0.85f, 1.1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setDuration(300);
    }

    /**
     * Places the widget's fragment in flContainer as a child fragment; commitAllowingStateLoss
     * lets the commit go through even after state has been saved, such as when the init event
     * arrives late. Nothing happens while drawWidget is null.
     */
    private void showDrawWidget() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (null != drawWidget) {
            fragmentTransaction.replace(R.id.flContainer, drawWidget.getFragment());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    /**
     * Creates the repository and registers this fragment for answer results before any quiz can be
     * clicked.
     */
    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), true);

        // 初始化Presenter
        quizPresenter = new DiscoverRepository();
        quizPresenter.setAnswerCallback(this);
    }

    /**
     * Shows the repository's error text; isAdded guards requireContext, which throws once the
     * fragment is detached.
     */
    @Override
    public void onFailure(String error) {
        if (isAdded()) {
            Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Joins the options with commas for the bind log, e.g. ["x", "y"] gives "x,y"; null or empty
     * input returns an empty string, so the trailing-comma removal never runs on an empty builder.
     */
    private static String listToString(List<String> stringList) {
        if (stringList == null || stringList.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (String str : stringList) {
            result.append(str).append(",");
        }
        result.deleteCharAt(result.length() - 1); // 删除最后一个逗号
        return result.toString();
    }


    /**
     * First setup: subscribes to DP_INIT_SUCCESS before trying to build, so an init started by
     * initDrawWidget reports back; then builds and shows the widget and prepares the pulse
     * animation. VIDEO_PAUSE events are passed to the widget's fragment as hidden (true) or shown
     * (false).
     */
    @Override
    protected void onLazyLoad(@Nullable Bundle savedInstanceState) {
        LiveEventBus.get("DP_INIT_SUCCESS", Boolean.class).observe(this, this::observerInit);
        initDrawWidget();
        showDrawWidget();
        initScaleAnimation();
        LiveEventBus.get("VIDEO_PAUSE", Boolean.class).observe(this, (flag) -> {
            if (null != drawWidget) {
                drawWidget.getFragment().onHiddenChanged(flag);
            }
        });
    }

    /**
     * Handles an SDK init result: success builds and shows the widget and resets the retry count;
     * the first failure re-inits the ad platforms and the SDK under a loader; a failure after that
     * shows tvRetry. E.g. fail then fail leaves initRetryCount at 1 and the button visible until a
     * later success resets it to 0.
     */
    private void observerInit(boolean success) {
        if (tvRetry != null) tvRetry.setVisibility(View.GONE);
        ToastProgressDialog.dismissCurrent();
        if (success) {
            initDrawWidget();
            showDrawWidget();
            // 重置重试计数器
            initRetryCount = 0;
        } else {
            // 初始化失败：自动重试一次
            if (initRetryCount < 1) {
                initRetryCount++;
                ToastProgressDialog.showLoading(getContext(), true);
                AdCompanyLoader.INSTANCE.initPlatforms(XngApplication.getInstance());
                DpSdkManager.getInstance().init(XngApplication.getInstance(), true);
            } else {
                // 已重试过一次仍失败：显示重试按钮
                if (tvRetry != null) tvRetry.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Plays one sound and requests the doubling video (type 0) after a right answer, or another
     * sound and the revival video (type 1) after a wrong one.
     */
    private void handleRewardChoice(boolean answerRight) {
        if (answerRight) {
            SoundPlayer.play(requireContext(), 2131623939, 0);
            requestRewardAd("home", 0);
        } else {
            SoundPlayer.play(requireContext(), 2131623937, 0);
            requestRewardAd("home", 1);
        }
    }


    /**
     * Fills the answered page's result panel: starts the countdown, shows the rule layer and panel
     * with a pulsing streak badge, draws the streak count as digit images and writes the bonus
     * rate. A null view shows nothing and starts no countdown.
     */
    private void showAnswerResult(View quizView, boolean isCorrect, int currNum, double awardRate) {
        if (quizView == null) return;
        xLog.d("devuser", "isRight " + isCorrect + "  rNum " + currNum);
        // 启动倒计时
        startCountdown(quizView);

        TextView answer_income_txt = quizView.findViewById(R.id.answer_income_txt);
        TextView answer_income_rule = quizView.findViewById(R.id.answer_income_rule);
        ImageView first_num_img = quizView.findViewById(R.id.first_num_img);
        ImageView second_num_img = quizView.findViewById(R.id.second_num_img);
        ImageView third_num_img = quizView.findViewById(R.id.third_num_img);
        ImageView zero_num_img = quizView.findViewById(R.id.zero_num_img);
        ImageView answer_income_img = quizView.findViewById(R.id.answer_income_img);
        ImageView img_streak = quizView.findViewById(R.id.img_streak);

        // 初始化收益面板相关控件
        countdownText = quizView.findViewById(R.id.tv_countdown);
        countdownLabel = quizView.findViewById(R.id.tv_countdown_label);
        rewardPanel = quizView.findViewById(R.id.reward_panel);
        ruleLayer = quizView.findViewById(R.id.rule_layer);
        ruleLayer.setVisibility(View.VISIBLE);
        rewardPanel.setVisibility(View.VISIBLE);
        img_streak.startAnimation(scaleAnimation);

        // 隐藏所有数字图标初始状态
        first_num_img.setVisibility(View.GONE);
        second_num_img.setVisibility(View.GONE);
        third_num_img.setVisibility(View.GONE);

        // Right answer: orange styling, streak digits and the maximum doubling text.
        if (isCorrect) {
            EventTracker.trackShow("button", "double_reward", "home");
            rewardPanel.setBackgroundResource(R.drawable.reward_bg);
            img_streak.setBackgroundResource(R.drawable.streak_bg);
            answer_income_img.setImageResource(R.drawable.icon_change_right);
            zero_num_img.setVisibility(View.GONE);
            first_num_img.setVisibility(View.VISIBLE);
            // 根据currNum的值设置显示的图标
            if (currNum <= 9) {
                // 个位数：只显示first_num_img
                first_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(currNum));
            } else if (currNum <= 99) {
                // 十位数：显示first_num_img和second_num_img
                second_num_img.setVisibility(View.VISIBLE);
                // Two digits, e.g. 47 gives tens 4 and ones 7.
                int tensDigit = currNum / 10;
                int onesDigit = currNum % 10;
                first_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(tensDigit));
                second_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(onesDigit));
            } else {
                // 百位数：显示所有三个图标
                second_num_img.setVisibility(View.VISIBLE);
                third_num_img.setVisibility(View.VISIBLE);
                // Three digits, e.g. 305 gives hundreds 3, tens (305 - 300) / 10 = 0 and ones 5.
                int hundredsDigit = currNum / 100;
                int tensDigit = (currNum - hundredsDigit * 100) / 10;
                int onesDigit = currNum % 10;
                first_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(hundredsDigit));
                second_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(tensDigit));
                third_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(onesDigit));
            }
            // Maximum doubling amount in 元 with two decimals, e.g. maxDoublePacket 25000 shows
            // 2.50.
            answer_income_rule.setText("翻倍最高可得"+ String.format("%.2f",maxDoublePacket/10000f) +"元");
            answer_income_rule.setTextColor(getResources().getColor(R.color.color_bg));
            SpannableStringBuilder ssb = new SpannableStringBuilder("收益：");
            // Rate as a truncated whole percent, e.g. 0.156 gives +15%; the colour span starts at
            // 3, just after the three-character label.
            ssb.append("+" + (int)(awardRate * 100) + "%");
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_bg)), 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answer_income_txt.setText(ssb);
            // When a forced view is pending, the panel and countdown are hidden at once, though
            // the countdown still runs and pages forward when it ends.
            if (MmkvHelper.getBool("force_look_video")) {
                rewardPanel.setVisibility(View.GONE);
                countdownText.setVisibility(View.GONE);
                countdownLabel.setVisibility(View.GONE);
            }

        } else {
            // Wrong answer: the zero badge shows and the label reads +0%; grey revival styling
            // applies only once all_answer_num is at least 1, and since onSuccess increments it
            // only after this call, the very first stored answer reads 0 here and keeps the
            // default styling.
            zero_num_img.setVisibility(View.VISIBLE);
            if (MmkvHelper.getInt("all_answer_num") >= 1) {
                EventTracker.trackShow("button", "revive_reward", "home");
                rewardPanel.setBackgroundResource(R.drawable.reward_bg_gray);
                img_streak.setBackgroundResource(R.drawable.streak_bg_gray);
                answer_income_img.setImageResource(R.drawable.icon_change_wrong);
                zero_num_img.setVisibility(View.VISIBLE);
                answer_income_rule.setText("复活后连对不中断");
                answer_income_rule.setTextColor(getResources().getColor(R.color.white));
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder("收益：");
            ssb.append("+0%");
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_bg)), 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answer_income_txt.setText(ssb);
        }
    }

    /**
     * After a revival, redraws the current page's bonus label, icon and streak digits from the
     * server's count and rate; a count of 0 or less shows the zero badge and +0%. It leaves the
     * panel, countdown and rule layer as they are, and digit slots it does not turn on keep their
     * previous visibility.
     */
    private void showCorrectReward(int correctNum, double awardRate) {
        if (pageViews.containsKey(currentGroupId)) {
            currentPageView = pageViews.get(currentGroupId);
        }

        TextView answer_income_txt = currentPageView.findViewById(R.id.answer_income_txt);
        ImageView first_num_img = currentPageView.findViewById(R.id.first_num_img);
        ImageView second_num_img = currentPageView.findViewById(R.id.second_num_img);
        ImageView third_num_img = currentPageView.findViewById(R.id.third_num_img);
        ImageView zero_num_img = currentPageView.findViewById(R.id.zero_num_img);
        ImageView answer_income_img = currentPageView.findViewById(R.id.answer_income_img);
        if (correctNum > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("收益：");
            ssb.append("+" + (int)(awardRate * 100) + "%");
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_bg)), 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answer_income_txt.setText(ssb);
            answer_income_img.setImageResource(R.drawable.icon_change_right);
            zero_num_img.setVisibility(View.GONE);
            first_num_img.setVisibility(View.VISIBLE);
            // 根据correctNum的值设置显示的图标
            if (correctNum <= 9) {
                // 个位数：只显示first_num_img
                first_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(correctNum));
            } else if (correctNum <= 99) {
                // 十位数：显示first_num_img和second_num_img
                second_num_img.setVisibility(View.VISIBLE);
                // Same digit split as in showAnswerResult, e.g. 12 gives 1 and 2.
                int tensDigit = correctNum / 10;
                int onesDigit = correctNum % 10;
                first_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(tensDigit));
                second_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(onesDigit));
            } else {
                // 百位数：显示所有三个图标
                second_num_img.setVisibility(View.VISIBLE);
                third_num_img.setVisibility(View.VISIBLE);
                int hundredsDigit = correctNum / 100;
                int tensDigit = (correctNum - hundredsDigit * 100) / 10;
                int onesDigit = correctNum % 10;
                first_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(hundredsDigit));
                second_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(tensDigit));
                third_num_img.setImageResource(DisplayFormatUtils.getDigitDrawable(onesDigit));
            }
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder("收益：");
            ssb.append("+0%");
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_bg)), 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answer_income_txt.setText(ssb);
            answer_income_img.setImageResource(R.drawable.icon_change_wrong);
            zero_num_img.setVisibility(View.VISIBLE);
            first_num_img.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the countdown on the given quiz view and runs an 11-second timer ticking each second;
     * at the end it hides the panel, stops the streak pulse and pages forward unless a rewarded
     * video is playing or the fragment is hidden.
     */
    private void startCountdown(View quizView) {
        // 防止重复启动倒计时
        if (timerRunning) {
            return;
        }

        // 如果quizView为null，直接返回
        if (quizView == null) {
            return;
        }

        // 获取倒计时相关控件
        countdownText = quizView.findViewById(R.id.tv_countdown);
        countdownLabel = quizView.findViewById(R.id.tv_countdown_label);
        ImageView streak_anim_img = quizView.findViewById(R.id.img_streak);

        // 显示倒计时
        countdownText.setVisibility(View.VISIBLE);
        countdownLabel.setVisibility(View.VISIBLE);

        // 创建或重置倒计时器
        if (countDownTimer == null) {
            // Ticks show whole seconds left by integer division, e.g. 10999 ms shows 10; onFinish
            // writes 00.
            countDownTimer = new CountDownTimer(11000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerRunning = true;
                    if (countdownText != null) {
                        countdownText.setText(String.valueOf(millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (countdownText != null) {
                        countdownText.setText("00");
                    }
                    xLog.d("devuser", "onFinish  onFinish");
                    timerRunning = false;

                    // 隐藏收益面板和倒计时
                    if (rewardPanel != null) {
                        rewardPanel.setVisibility(View.GONE);
                        countdownText.setVisibility(View.GONE);
                        countdownLabel.setVisibility(View.GONE);
                    }

                    // 清除连对图标动画
                    if (streak_anim_img != null) {
                        streak_anim_img.clearAnimation();
                    }

                    // 自动切换到下一页
                    if (drawWidget != null && !videoPlaying && !fragmentHidden) {
                        drawWidget.setCurrentPage(currentPageIndex + 1);
                    }

                }
            };
        }
        // start() runs from the full 11 seconds; the timerRunning check above stops a restart
        // while the timer is counting.
        countDownTimer.start();
        timerRunning = true;

    }

    // rewardType：0 翻倍奖励，1 复活，2 强制观看
    private void requestRewardAd(String pageId, int rewardType) {

        // Shows a rewarded video and settles the reward for the given type. If no ad is ready,
        // only revival still goes through, as a request flagged true with zero ecpm and no token;
        // other types get nothing. Otherwise a toast announces the offer, onShow, onClose and
        // onShowError keep videoPlaying up to date for paging, and onClose claims the reward only
        // if onVerify fired.
        if (!TextUtils.isEmpty(MmkvHelper.getString("gromor_reward_id"))) {
            rewardSlotId = MmkvHelper.getString("gromor_reward_id");
        }

        // Reset so a verification from an earlier ad cannot count for this one.
        adLoaded = false;
        GromoreRewardAdapter.INSTANCE
                .showRewardVideoAd(requireActivity(), rewardSlotId, "home", pageId, String.valueOf(UserSession.getMid()), new AdShowListener() {
            @Override
            public void onNotReady() {
                // No ad available: revival is granted without a video and redrawn through
                // showCorrectReward; errors are ignored.
                if (rewardType == 1) {
                    quizPresenter.loadAlive(true, 0.0, "", "", new DiscoverRepository.DataCallback<AliveBean>() {
                        @Override
                        public void onSuccess(AliveBean data) {
                            // The reply can come after the fragment has been detached: then
                            // nothing is shown.
                            if (!isAdded()) {
                                return;
                            }
                            SpannableStringBuilder toastText = new SpannableStringBuilder("复活成功\n奖励继续");
                            toastText.setSpan(
                                    new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_bg)),
                                    4, toastText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ToastUtils.showCenter(toastText);
                            showCorrectReward(data.getData().getCorrect_num(), data.getData().getAward_rate());
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                }
            }

            @Override
            public void onReadyToShow(@NotNull String unitId) {
                if (rewardType == 0) {
                    EventTracker.trackClick("button", "double_reward", "home");
                    // The span from index 4 colours everything after the four-character first
                    // line, including the amount.
                    SpannableStringBuilder toastText = new SpannableStringBuilder("看完视频\n最高再得");
                    toastText.append(String.format("%.2f", maxDoublePacket / 10000f) + "元");
                    toastText.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_bg)),
                            4, toastText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ToastUtils.showCenter(toastText);
                } else if (rewardType == 1) {
                    EventTracker.trackClick("button", "revive_reward", "home");
                    SpannableStringBuilder toastText = new SpannableStringBuilder("看完视频\n即可复活");
                    toastText.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_bg)),
                            4, toastText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ToastUtils.showCenter(toastText);
                } else {
                    // Forced view: shows how much more is needed to reach the withdrawable amount
                    // and that amount, e.g. can_with_money 30000 and account_red_num 12500 give
                    // 1.75 and 3.0. The second span starts 4 past startPos, skipping the newline
                    // and the three-character label.
                    SpannableStringBuilder toastText = new SpannableStringBuilder("再赚");
                    toastText.append(String.format("%.2f", (MmkvHelper.getInt("can_with_money") -  MmkvHelper.getInt("account_red_num")) / 10000f) + "元");
                    toastText.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_bg)),
                            2, toastText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int startPos = toastText.length();
                    toastText.append("\n可提现" + String.format("%.1f", MmkvHelper.getInt("can_with_money") / 10000f) + "元");
                    toastText.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_bg)),
                            startPos + 4, toastText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ToastUtils.showCenter(toastText);
                }

            }

            @Override
            public void onClick(@NotNull String unitId) {
            }

            // Marks this ad's view as verified and keeps its transaction id for the claim in
            // onClose.
            @Override
            public void onVerify(@NotNull String transId) {
                adLoaded = true;
                adToken = transId;
            }

            @Override
            public void onShowError(@NotNull String code, @Nullable String msg) {
                // A failed show clears the playing flag so paging works again.
                videoPlaying = false;
            }

            @Override
            public void onClose(@NotNull String unitId, double ecpm) {
                videoPlaying = false;
                // The token saved in onVerify is sent with the close callback's value so the
                // server can check the view.
                if (adLoaded) {
                    //成功看到广告
                    if (rewardType == 1) {
                        quizPresenter.loadAlive(false, ecpm, unitId, adToken, new DiscoverRepository.DataCallback<AliveBean>() {
                            @Override
                            public void onSuccess(AliveBean data) {
                                if (!isAdded()) {
                                    return;
                                }
                                SpannableStringBuilder toastText = new SpannableStringBuilder("复活成功\n奖励继续");
                                toastText.setSpan(
                                        new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_bg)),
                                        4, toastText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ToastUtils.showCenter(toastText);
                                showCorrectReward(data.getData().getCorrect_num(), data.getData().getAward_rate());
                            }

                            @Override
                            public void onError(String error) {
                            }
                        });
                    } else {
                        // Doubling or forced view: the force flag is cleared first when online,
                        // then set false on a successful claim and true on a failed one, so a
                        // failed claim keeps forcing views.
                        if (NetworkUtil.isConnected()) {
                            // 请求翻倍奖励
                            MmkvHelper.encodeValue("force_look_video", false);
                        }
                        quizPresenter.loadDouble(ecpm, unitId, adToken, new DiscoverRepository.DataCallback<DoubleBean>() {
                            @Override
                            public void onSuccess(DoubleBean data) {
                                // Adds the doubling packet to the stored balance, shows it through
                                // MainActivity's popup and asks for a money refresh.
                                MmkvHelper.encodeValue("force_look_video", false);
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showPopup(data.getData().getPacket(), 2);
                                }
                                MmkvHelper.encodeValue("account_red_num", MmkvHelper.getInt("account_red_num") + data.getData().getPacket());
                                LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
                            }
                            @Override
                            public void onError(String error) {
                                MmkvHelper.encodeValue("force_look_video", true);
                            }
                        });
                    }
                } else {
                    // The video was closed without verification, so nothing is claimed and only a
                    // failure toast shows.
                    if (rewardType == 1) {
                        ToastUtils.showCenter("跳过视频，复活失败");
                    } else {
                        ToastUtils.showCenter("跳过视频，获取奖励失败");
                    }

                }
            }

            @Override
            public void onShow(@NotNull String unitId, double ecpm) {
                // Marks a rewarded video as on screen so the countdown and video completion do not
                // page the feed under it.
                videoPlaying = true;
            }
        });
    }


    /**
     * Answer reply from the repository. Keeps the maximum doubling amount, shows the result panel
     * only if the answered page is still on screen, updates stored counters and MainActivity's
     * answer display, and posts a money refresh once the balance reaches can_with_money or today's
     * right answers reach daily_need_num, e.g. balance 30000 against can_with_money 30000 triggers
     * it.
     */
    @Override
    public void onSuccess(AnswerBean data, boolean isCorrect) {

        // Re-looks up the visible page's view, since the user may have swiped since tapping.
        if (pageViews.containsKey(currentGroupId)) {
            currentPageView = pageViews.get(currentGroupId);
        }
        // An exception anywhere below skips the remaining updates, including the stale flags at
        // the end, and is only printed.
        try {

            maxDoublePacket = data.getData().getMax_double_packet();
            if (answeredPageIndex == currentPageIndex) {
                showAnswerResult(currentPageView, isCorrect, data.getData().getCorrect_num(), data.getData().getAward_rate());
            }

            // Counts every answer, right or wrong; showAnswerResult has already read the old value
            // above.
            MmkvHelper.encodeValue("all_answer_num", MmkvHelper.getInt("all_answer_num") + 1);
            // The server decides whether the next right answer must be followed by a forced video.
            MmkvHelper.encodeValue("force_look_video", data.getData().isForce_ad_video());

            if (isCorrect) {
                MmkvHelper.encodeValue("all_answer_right_num", MmkvHelper.getInt("all_answer_right_num") + 1);
                MmkvHelper.encodeValue("daily_right_num", MmkvHelper.getInt("daily_right_num") + 1);
                // Only right answers add their packet to the stored balance and show the popup.
                MmkvHelper.encodeValue("account_red_num", MmkvHelper.getInt("account_red_num") + data.getData().getPacket());
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showPopup(data.getData().getPacket(), 0);
                }
            }

            // Passes the stored totals to MainActivity so its answer display matches the counters
            // just written.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).updateAnswerUi(MmkvHelper.getInt("all_answer_num"), MmkvHelper.getInt("all_answer_right_num"), MmkvHelper.getInt("answer_with_need_num"));
            }

            if (MmkvHelper.getInt("account_red_num") >= MmkvHelper.getInt("can_with_money") || MmkvHelper.getInt("daily_right_num") >= MmkvHelper.getInt("daily_need_num")) {
                LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
            }

            // These application flags are set after every successful answer; userMoneyStale in
            // particular makes the next onHiddenChanged(false) post a money refresh and then reset
            // itself.
            XngApplication.taskListStale = true;
            XngApplication.withdrawHomeStale = true;
            XngApplication.userMoneyStale = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
