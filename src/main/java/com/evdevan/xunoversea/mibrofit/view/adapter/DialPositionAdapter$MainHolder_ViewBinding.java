/*
 * Copies the ten views of a dial-position row into the holder's fields and clears them again. The
 * constructor looks each view up by id under the row's root view through Butter Knife's Utils,
 * which throws if a view is missing or, for the typed lookups, is not of the expected class;
 * rlMain is kept as a plain View. unbind nulls the stored target first and then every field the
 * constructor set, so the holder drops all of its view references.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialPositionAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private DialPositionAdapter.MainHolder target;

  public DialPositionAdapter$MainHolder_ViewBinding(DialPositionAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivStyleTop = Utils.findRequiredViewAsType(source, R.id.iv_style_top, "field 'ivStyleTop'", ImageView.class);
    target.ivStyleCenter = Utils.findRequiredViewAsType(source, R.id.iv_style_center, "field 'ivStyleCenter'", ImageView.class);
    target.ivStyleBottom = Utils.findRequiredViewAsType(source, R.id.iv_style_bottom, "field 'ivStyleBottom'", ImageView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    DialPositionAdapter.MainHolder target = this.target;
    // A second unbind call reaches this throw because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivSelect = null;
    target.ivImage = null;
    target.ivStyleTop = null;
    target.ivStyleCenter = null;
    target.ivStyleBottom = null;
    target.layoutTime = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvWeek = null;
  }
}
