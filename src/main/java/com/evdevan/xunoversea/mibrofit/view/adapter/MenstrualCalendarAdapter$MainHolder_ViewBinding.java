/*
 * Looks up the root, day text, selection mark and point views of a MenstrualCalendarAdapter cell
 * and assigns them to the holder; unbind clears them. The root is kept untyped while the other
 * three are type-checked, and any missing id throws at construction.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MenstrualCalendarAdapter$MainHolder_ViewBinding implements Unbinder {
  private MenstrualCalendarAdapter.MainHolder target;

  public MenstrualCalendarAdapter$MainHolder_ViewBinding(MenstrualCalendarAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    MenstrualCalendarAdapter.MainHolder target = this.target;
    // unbind may run only once; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.tvDay = null;
    target.ivSelect = null;
    target.tvPoint = null;
  }
}
