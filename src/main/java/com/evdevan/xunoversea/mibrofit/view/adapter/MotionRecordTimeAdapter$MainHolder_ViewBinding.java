/*
 * Looks up the five views of a MotionRecordTimeAdapter row by resource id and stores them in the
 * holder's fields, then clears them again in unbind. The constructor does every lookup at once.
 * Unbind works only once per instance, because it drops its own target and throws if called again.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.NListView;

public class MotionRecordTimeAdapter$MainHolder_ViewBinding implements Unbinder {
  private MotionRecordTimeAdapter.MainHolder target;

  public MotionRecordTimeAdapter$MainHolder_ViewBinding(MotionRecordTimeAdapter.MainHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or the view has another class,
    // and the quoted field name appears in that error message.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", NListView.class);
  }

  @Override
  public void unbind() {
    MotionRecordTimeAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind call hits the check above
    // instead of nulling fields twice.
    this.target = null;

    target.layoutMain = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivStatus = null;
    target.mListView = null;
  }
}
