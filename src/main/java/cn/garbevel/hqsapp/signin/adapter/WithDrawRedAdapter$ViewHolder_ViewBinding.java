/*
 * Looks up the four views of a WithDrawRedAdapter.ViewHolder by resource id in the row view and
 * stores each one in the holder. unbind sets those fields and the stored target back to null.
 */
package cn.garbevel.hqsapp.signin.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

public class WithDrawRedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithDrawRedAdapter.ViewHolder target;

  @UiThread
  public WithDrawRedAdapter$ViewHolder_ViewBinding(WithDrawRedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTopDes = Utils.findRequiredViewAsType(source, R.id.tv_top_des, "field 'tvTopDes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tvMoneyDes'", TextView.class);
    // itemRel is requested as a RelativeLayout, so a view of another class at item_rel throws here
    // at bind time.
    target.itemRel = Utils.findRequiredViewAsType(source, R.id.item_rel, "field 'itemRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRedAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopDes = null;
    target.tvMoney = null;
    target.tvMoneyDes = null;
    target.itemRel = null;
  }
}
