/*
 * Binds each view field of a UserGradeAdapter.MainHolder to its child view under the given root
 * view, and clears those fields again on unbind. The constructor looks up every id with the
 * required-view helpers, which throw if a view is missing or, for the typed fields, is of the
 * wrong class. A layout lacking any of these ids therefore fails when the holder is bound, not
 * later when a field is used.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class UserGradeAdapter$MainHolder_ViewBinding implements Unbinder {
  private UserGradeAdapter.MainHolder target;

  public UserGradeAdapter$MainHolder_ViewBinding(UserGradeAdapter.MainHolder target, View source) {
    this.target = target;

    // llMain and viewTop are declared as plain View, so no class check is done for them, only a
    // presence check.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    UserGradeAdapter.MainHolder target = this.target;
    // target doubles as the "still bound" marker; it is nulled before the fields, so a second
    // unbind throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvUnit = null;
    target.tvTip = null;
    target.tvTime = null;
    target.viewTop = null;
  }
}
