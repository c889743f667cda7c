/*
 * Connects the five view fields of a MovementTypeItemAdapter.MainHolder to a row layout and later
 * releases them. The constructor looks up each child of the source view by resource id and stores
 * it on the holder, and unbind sets every field back to null.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MovementTypeItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private MovementTypeItemAdapter.MainHolder target;

  public MovementTypeItemAdapter$MainHolder_ViewBinding(MovementTypeItemAdapter.MainHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the source view, the lookup fails and
    // reports the quoted field description.
    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
  }

  @Override
  public void unbind() {
    MovementTypeItemAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind call hits the null
    // check above and throws.
    this.target = null;

    target.rlMain = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivState = null;
    target.itemLine = null;
  }
}
