/*
 * Binds each view field of MotionRecordItemAdapter.MainHolder to the view with the matching id
 * under the row view, and clears those fields again on unbind. The constructor looks up every id
 * under source and casts it to the field's type; ButterKnife's Utils raises an error naming the
 * field when an id is missing or has the wrong class. unbind can run only once per binding,
 * because it drops its own reference to the holder before clearing the fields.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MotionRecordItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private MotionRecordItemAdapter.MainHolder target;

  /**
   * Each lookup searches only under source, so the layout inflated for the row must contain all
   * twelve ids, or construction fails at the first missing one.
   */
  public MotionRecordItemAdapter$MainHolder_ViewBinding(MotionRecordItemAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", ConstraintLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    // viewTop is declared as a plain View, so it is looked up without a cast class.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.ivLabel2 = Utils.findRequiredViewAsType(source, R.id.ivLabel2, "field 'ivLabel2'", ImageView.class);
  }

  /**
   * Clears every bound field so the holder no longer keeps the row's views alive.
   */
  @Override
  public void unbind() {
    MotionRecordItemAdapter.MainHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind a binding at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivType = null;
    target.tvType = null;
    target.tvValue1 = null;
    target.tvUnit = null;
    target.ivDevice = null;
    target.tvDuration = null;
    target.tvValue2 = null;
    target.tvTime = null;
    target.ivGo = null;
    target.viewTop = null;
    target.ivLabel2 = null;
  }
}
