/*
 * Wires a DebugConfigActivity to its layout in the Butter Knife style: the constructor looks up
 * each required view in the source view, stores it in the activity's fields, and hooks two buttons
 * to the activity's click handlers, and unbind() reverses all of it. The binding keeps the
 * activity and the two clickable views so that unbind can null the activity's fields and detach
 * the listeners later. Construct it once the layout is in place and call unbind exactly once; both
 * are marked to run on the UI thread.
 */
package cn.garbevel.hqsapp.config;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.garbevel.hqsapp.R;

public class DebugConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings are already cleared.
   */
  private DebugConfigActivity target;

  /**
   * This and urlGotoView are kept only so unbind() can detach the click listeners set in the
   * constructor.
   */
  private View extractLogView;

  private View urlGotoView;

  @UiThread
  public DebugConfigActivity_ViewBinding(final DebugConfigActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // source, and fails on a view of another type, so a layout change shows up at bind time rather
    // than as a later null.
    target.mEnvGp = Utils.findRequiredViewAsType(source, R.id.gp_env, "field 'mEnvGp'", RadioGroup.class);
    target.mProductEnvRb = Utils.findRequiredViewAsType(source, R.id.rb_product, "field 'mProductEnvRb'", RadioButton.class);
    target.mTestEnvRb = Utils.findRequiredViewAsType(source, R.id.rb_test, "field 'mTestEnvRb'", RadioButton.class);
    target.mLogControll = Utils.findRequiredViewAsType(source, R.id.log_controll, "field 'mLogControll'", CheckBox.class);
    target.mStatisControll = Utils.findRequiredViewAsType(source, R.id.statis_controll, "field 'mStatisControll'", CheckBox.class);
    target.mAbTestShowControll = Utils.findRequiredViewAsType(source, R.id.abtest_show_ontroll, "field 'mAbTestShowControll'", CheckBox.class);
    target.mStreamingBannerOpenControll = Utils.findRequiredViewAsType(source, R.id.previewbanner_controll, "field 'mStreamingBannerOpenControll'", CheckBox.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.rg_collect, "field 'mCollect'", RadioGroup.class);
    target.mCollectNow = Utils.findRequiredViewAsType(source, R.id.rb_collect_now, "field 'mCollectNow'", RadioButton.class);
    target.mCollectNormal = Utils.findRequiredViewAsType(source, R.id.rb_collect_normal, "field 'mCollectNormal'", RadioButton.class);
    target.mUserTypeCheckbox = Utils.findRequiredViewAsType(source, R.id.xngsdk_usertype_checkbox, "field 'mUserTypeCheckbox'", CheckBox.class);
    target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'mEtUrl'", EditText.class);
    target.mRvXLogs = Utils.findRequiredViewAsType(source, R.id.rv_x_logs, "field 'mRvXLogs'", RecyclerView.class);
    target.mTvXLogs = Utils.findRequiredViewAsType(source, R.id.tv_x_logs, "field 'mTvXLogs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_extract_log, "method 'onButtonClick'");
    extractLogView = view;
    // The debouncing listener drops a second click that arrives before it re-enables, so a quick
    // double tap reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_url_goto, "method 'onUrlEntryClick'");
    urlGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUrlEntryClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugConfigActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnvGp = null;
    target.mProductEnvRb = null;
    target.mTestEnvRb = null;
    target.mLogControll = null;
    target.mStatisControll = null;
    target.mAbTestShowControll = null;
    target.mStreamingBannerOpenControll = null;
    target.mCollect = null;
    target.mCollectNow = null;
    target.mCollectNormal = null;
    target.mUserTypeCheckbox = null;
    target.mEtUrl = null;
    target.mRvXLogs = null;
    target.mTvXLogs = null;

    // Detaching the listeners drops their references to the activity, which the anonymous listener
    // classes captured.
    extractLogView.setOnClickListener(null);
    extractLogView = null;
    urlGotoView.setOnClickListener(null);
    urlGotoView = null;
  }
}
