/*
 * Binds MainActivity's view fields to views found in source and sends clicks on seven of them to
 * MainActivity.onBottomClick, following ButterKnife's Unbinder contract. The constructor must run
 * after the layout exists. Each lookup throws, naming the field, if its id is missing or the view
 * has the wrong type. The clickable views are also kept in private fields so unbind can detach
 * their listeners. unbind then nulls every bound field on the target, and a second call throws.
 */
package cn.garbevel.hqsapp.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;
import cn.garbevel.hqsapp.widget.BarrageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as released.
   */
  private MainActivity target;

  /**
   * This field and the six View fields below each hold one clickable view, only so that unbind can
   * remove its listener.
   */
  private View findBtnView;

  private View taskBtnView;

  private View withdrawBtnView;

  private View relWithdrawView;

  private View conlTopMoneyView;

  private View conDayWithView;

  private View conLotteryView;

  /**
   * castView and findRequiredViewAsType check the found view against the expected class. A layout
   * whose id points at a different widget fails here, at bind time, rather than on first use.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // mStateView is bound as a plain View with no cast.
    target.mStateView = Utils.findRequiredView(source, R.id.state_view, "field 'mStateView'");
    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.ci_find_btn, "field 'mFindBtn' and method 'onBottomClick'");
    target.mFindBtn = Utils.castView(view, R.id.ci_find_btn, "field 'mFindBtn'", ImageView.class);
    findBtnView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. The clicked view
    // is passed on so that onBottomClick can tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_task_btn, "field 'mTaskBtn' and method 'onBottomClick'");
    target.mTaskBtn = Utils.castView(view, R.id.ci_task_btn, "field 'mTaskBtn'", ImageView.class);
    taskBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_withdraw_btn, "field 'mWithdrawBtn' and method 'onBottomClick'");
    target.mWithdrawBtn = Utils.castView(view, R.id.ci_withdraw_btn, "field 'mWithdrawBtn'", ImageView.class);
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    // bottomView, like mStateView, has no listener, so it needs no private field for cleanup.
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.mCheckBarrage = Utils.findRequiredViewAsType(source, R.id.check_barrage, "field 'mCheckBarrage'", CheckBox.class);
    target.ivTopRed = Utils.findRequiredViewAsType(source, R.id.iv_top_red, "field 'ivTopRed'", ImageView.class);
    target.tvRedWith = Utils.findRequiredViewAsType(source, R.id.tv_red_with, "field 'tvRedWith'", TextView.class);
    // relWithdraw, conlTopMoney, mConDayWith and mConLottery are containers that share the same
    // onBottomClick handler as the three bottom buttons.
    view = Utils.findRequiredView(source, R.id.rel_with, "field 'relWithdraw' and method 'onBottomClick'");
    target.relWithdraw = Utils.castView(view, R.id.rel_with, "field 'relWithdraw'", RelativeLayout.class);
    relWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mBarrView = Utils.findRequiredViewAsType(source, R.id.barr_view, "field 'mBarrView'", BarrageView.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", ConstraintLayout.class);
    target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tvRedNum, "field 'tvRedNum'", TextView.class);
    target.conlTopAnswer = Utils.findRequiredViewAsType(source, R.id.conl_top_answer, "field 'conlTopAnswer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.conl_top_money, "field 'conlTopMoney' and method 'onBottomClick'");
    target.conlTopMoney = Utils.castView(view, R.id.conl_top_money, "field 'conlTopMoney'", ConstraintLayout.class);
    conlTopMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'mTvNeedMoney'", TextView.class);
    target.mTvRightQuestion = Utils.findRequiredViewAsType(source, R.id.tv_right_question, "field 'mTvRightQuestion'", TextView.class);
    target.mTvRightAll = Utils.findRequiredViewAsType(source, R.id.tv_right_all, "field 'mTvRightAll'", TextView.class);
    target.mTvTaskTips = Utils.findRequiredViewAsType(source, R.id.tv_task_tips, "field 'mTvTaskTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.con_day_with, "field 'mConDayWith' and method 'onBottomClick'");
    target.mConDayWith = Utils.castView(view, R.id.con_day_with, "field 'mConDayWith'", ConstraintLayout.class);
    conDayWithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.tvRightTips = Utils.findRequiredViewAsType(source, R.id.tv_right_tips, "field 'tvRightTips'", TextView.class);
    target.tvTodayRightProgress = Utils.findRequiredViewAsType(source, R.id.tv_today_right_progress, "field 'tvTodayRightProgress'", TextView.class);
    // Both progress bars are looked up under seek_bar ids but bound as ProgressBar.
    target.mDailyBar = Utils.findRequiredViewAsType(source, R.id.daily_seek_bar, "field 'mDailyBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.con_lottery, "field 'mConLottery' and method 'onBottomClick'");
    target.mConLottery = Utils.castView(view, R.id.con_lottery, "field 'mConLottery'", ConstraintLayout.class);
    conLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.mAnswerBar = Utils.findRequiredViewAsType(source, R.id.answer_seek_bar, "field 'mAnswerBar'", ProgressBar.class);
    target.tvAnswerProgress = Utils.findRequiredViewAsType(source, R.id.tv_answer_progress, "field 'tvAnswerProgress'", TextView.class);
    target.tvLeftTips = Utils.findRequiredViewAsType(source, R.id.tv_left_tips, "field 'tvLeftTips'", TextView.class);
    target.ivAnswerIcon = Utils.findRequiredViewAsType(source, R.id.iv_answer_icon, "field 'ivAnswerIcon'", ImageView.class);
  }

  /**
   * Must be called at most once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view is touched, and the local copy is used afterwards, so
    // any later call fails the check above.
    this.target = null;

    // Dropping these references leaves the activity holding none of the bound views.
    target.mStateView = null;
    target.mFindBtn = null;
    target.mTaskBtn = null;
    target.mWithdrawBtn = null;
    target.bottomView = null;
    target.mCheckBarrage = null;
    target.ivTopRed = null;
    target.tvRedWith = null;
    target.relWithdraw = null;
    target.mBarrView = null;
    target.relTop = null;
    target.tvRedNum = null;
    target.conlTopAnswer = null;
    target.conlTopMoney = null;
    target.mTvNeedMoney = null;
    target.mTvRightQuestion = null;
    target.mTvRightAll = null;
    target.mTvTaskTips = null;
    target.mConDayWith = null;
    target.tvRightTips = null;
    target.tvTodayRightProgress = null;
    target.mDailyBar = null;
    target.mConLottery = null;
    target.mAnswerBar = null;
    target.tvAnswerProgress = null;
    target.tvLeftTips = null;
    target.ivAnswerIcon = null;

    // Each listener is removed before its field is nulled. The anonymous listeners capture target,
    // so leaving them on the views would keep the activity reachable through its view tree.
    findBtnView.setOnClickListener(null);
    findBtnView = null;
    taskBtnView.setOnClickListener(null);
    taskBtnView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    relWithdrawView.setOnClickListener(null);
    relWithdrawView = null;
    conlTopMoneyView.setOnClickListener(null);
    conlTopMoneyView = null;
    conDayWithView.setOnClickListener(null);
    conDayWithView = null;
    conLotteryView.setOnClickListener(null);
    conLotteryView = null;
  }
}
