/*
 * Fills the view fields of PathRecordMenuAdapter.MainHolder from an inflated row, finding each
 * view by id and failing at once if a required view is missing or is not of the expected class.
 * unbind later sets the same fields back to null.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class PathRecordMenuAdapter$MainHolder_ViewBinding implements Unbinder {
  private PathRecordMenuAdapter.MainHolder target;

  public PathRecordMenuAdapter$MainHolder_ViewBinding(PathRecordMenuAdapter.MainHolder target,
      View source) {
    this.target = target;

    // layout is looked up without a class check, so it stays a plain View; the other four are cast
    // to ImageView or TextView.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    PathRecordMenuAdapter.MainHolder target = this.target;
    // A binding can be unbound once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvUnit = null;
  }
}
