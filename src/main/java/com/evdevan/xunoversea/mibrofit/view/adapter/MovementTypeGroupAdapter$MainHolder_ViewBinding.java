/*
 * Connects each view field of a MovementTypeGroupAdapter.MainHolder to the child view with the
 * matching id in a group row, and later clears them. The constructor performs all lookups, and
 * unbind nulls the target so it can run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.NListView;

public class MovementTypeGroupAdapter$MainHolder_ViewBinding implements Unbinder {
  private MovementTypeGroupAdapter.MainHolder target;

  @UiThread
  public MovementTypeGroupAdapter$MainHolder_ViewBinding(MovementTypeGroupAdapter.MainHolder target,
      View source) {
    this.target = target;

    // The divider is looked up as a plain View, while the other fields are cast to their declared
    // types, including the NListView; a missing id or a wrong type fails with the quoted field
    // name in the message.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", NListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovementTypeGroupAdapter.MainHolder target = this.target;
    // Repeating unbind throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.layoutMain = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivStatus = null;
    target.itemLine = null;
    target.mListView = null;
  }
}
