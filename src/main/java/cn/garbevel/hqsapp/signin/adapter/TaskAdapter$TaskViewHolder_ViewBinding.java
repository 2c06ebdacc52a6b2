/*
 * Looks up each of the five views of a TaskAdapter.TaskViewHolder by resource id in the row view
 * and assigns it to the holder's matching field. unbind later sets those fields and the stored
 * target back to null.
 */
package cn.garbevel.hqsapp.signin.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

public class TaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.TaskViewHolder target;

  @UiThread
  public TaskAdapter$TaskViewHolder_ViewBinding(TaskAdapter.TaskViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and puts
    // the quoted field name in that error message.
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'tvGo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_task, "field 'mProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.TaskViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGo = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.mProgressBar = null;
    target.tvProgress = null;
  }
}
