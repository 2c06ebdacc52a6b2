/*
 * Binds the three views of a list item to the view holder's fields, and clears them on unbind. The
 * constructor looks up each view by id and expected type. Unbind may run only once for each
 * binding.
 */
package cn.garbevel.hqsapp.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.hqsapp.R;

public class DoubleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoubleListAdapter.ViewHolder target;

  @UiThread
  public DoubleListAdapter$ViewHolder_ViewBinding(DoubleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivIcon'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.itemRel = Utils.findRequiredViewAsType(source, R.id.item_rel, "field 'itemRel'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleListAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views.
    target.ivIcon = null;
    target.tvDes = null;
    target.itemRel = null;
  }
}
