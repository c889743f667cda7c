/*
 * Fills the three view fields of a FamilyCareAdapter.MainHolder by id from one inflated row and
 * clears them in unbind. llMain is fetched as a plain View, so only iv_icon and tv_name are
 * checked against a class.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class FamilyCareAdapter$MainHolder_ViewBinding implements Unbinder {
  private FamilyCareAdapter.MainHolder target;

  /**
   * A missing ll_main, iv_icon or tv_name in source throws here, as does a wrong type for the two
   * typed fields.
   */
  public FamilyCareAdapter$MainHolder_ViewBinding(FamilyCareAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyCareAdapter.MainHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
