/*
 * Looks up the views of a WithDrawRecordAdapter.ViewHolder by resource id in the row view and
 * assigns them to the holder's fields. unbind sets those fields and its own target reference back
 * to null.
 */
package cn.garbevel.hqsapp.signin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

public class WithDrawRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithDrawRecordAdapter.ViewHolder target;

  @UiThread
  public WithDrawRecordAdapter$ViewHolder_ViewBinding(WithDrawRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_top_des, "field 'tvStatusDes'", TextView.class);
    // viewLine is found with findRequiredView and no type argument, because the holder declares it
    // as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRecordAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvDes = null;
    target.tvMoney = null;
    target.tvStatusDes = null;
    target.viewLine = null;
  }
}
