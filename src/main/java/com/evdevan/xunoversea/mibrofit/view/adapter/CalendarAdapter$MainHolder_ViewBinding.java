/*
 * Connects CalendarAdapter.MainHolder's day text and type icon to a cell view, and clears them on
 * unbind. The lookup throws if either id is missing or mistyped. A second unbind also throws.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class CalendarAdapter$MainHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.MainHolder target;

  public CalendarAdapter$MainHolder_ViewBinding(CalendarAdapter.MainHolder target,
      View source) {
    this.target = target;

    // Both views must exist in item_calendar, or the lookup fails, naming the field.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalendarAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.ivType = null;
  }
}
