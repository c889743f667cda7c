/*
 * Binds one movement-type item row holder to a divider, the row layout, an icon, a name label and
 * a state icon. unbind releases those five references.
 */
package com.evdevan.module.settingwatch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;

public class MovementTypeItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private MovementTypeItemAdapter.MainHolder target;

  public MovementTypeItemAdapter$MainHolder_ViewBinding(MovementTypeItemAdapter.MainHolder target, View source) {
    this.target = target;

    // itemLine and itemLayout are fetched as plain View, so their layout classes can change
    // without breaking the binding. The other three lookups are type-checked.
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    target.itemLayout = Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovementTypeItemAdapter.MainHolder target = this.target;
    // Only the first unbind succeeds. After it, the holder's view fields are null and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLine = null;
    target.itemLayout = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivState = null;
  }
}
