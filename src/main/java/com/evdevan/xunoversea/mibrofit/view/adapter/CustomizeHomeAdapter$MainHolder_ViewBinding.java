/*
 * Fills the four view fields of CustomizeHomeAdapter.MainHolder from an item view when constructed
 * and clears them in unbind. The constructor keeps the holder so unbind can reach it; unbind may
 * run once, since a second call finds target null and throws.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * ButterKnife binding of CustomizeHomeAdapter.MainHolder: finds its views by id.
 */
public class CustomizeHomeAdapter$MainHolder_ViewBinding implements Unbinder {
  private CustomizeHomeAdapter.MainHolder target;

  public CustomizeHomeAdapter$MainHolder_ViewBinding(CustomizeHomeAdapter.MainHolder target, View source) {
    this.target = target;

    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // llMain is taken as a plain View with no cast, so ll_main may be any view type in the layout.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
  }

  @Override
  public void unbind() {
    CustomizeHomeAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDel = null;
    target.ivIcon = null;
    target.tvName = null;
    target.llMain = null;
  }
}
