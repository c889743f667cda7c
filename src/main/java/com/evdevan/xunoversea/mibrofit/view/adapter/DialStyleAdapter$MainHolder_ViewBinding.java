/*
 * Copies the six views of a dial-style row into the holder's fields and clears them again. The
 * constructor finds each view by id under the row root through Butter Knife's Utils, which throws
 * on a missing or wrongly typed view. unbind nulls target and then each field, and it throws
 * IllegalStateException if called a second time.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialStyleAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  private DialStyleAdapter.MainHolder target;

  public DialStyleAdapter$MainHolder_ViewBinding(DialStyleAdapter.MainHolder target, View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivStyleTop = Utils.findRequiredViewAsType(source, R.id.iv_style_top, "field 'ivStyleTop'", ImageView.class);
    target.ivStyleCenter = Utils.findRequiredViewAsType(source, R.id.iv_style_center, "field 'ivStyleCenter'", ImageView.class);
    target.ivStyleBottom = Utils.findRequiredViewAsType(source, R.id.iv_style_bottom, "field 'ivStyleBottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialStyleAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivSelect = null;
    target.ivImage = null;
    target.ivStyleTop = null;
    target.ivStyleCenter = null;
    target.ivStyleBottom = null;
  }
}
