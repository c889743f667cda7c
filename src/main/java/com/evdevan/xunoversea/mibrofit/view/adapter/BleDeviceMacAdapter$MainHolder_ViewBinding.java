/*
 * Connects the three view fields of BleDeviceMacAdapter.MainHolder to a row view and later
 * releases them. The constructor finds each view by id and casts it. unbind clears the fields and
 * refuses to run twice.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class BleDeviceMacAdapter$MainHolder_ViewBinding implements Unbinder {
  private BleDeviceMacAdapter.MainHolder target;

  public BleDeviceMacAdapter$MainHolder_ViewBinding(BleDeviceMacAdapter.MainHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field, if the row layout lacks the id or holds a view of
    // another type.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
  }

  @Override
  public void unbind() {
    BleDeviceMacAdapter.MainHolder target = this.target;
    // The target is read and nulled first, so a repeated unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvName = null;
    target.tvMac = null;
  }
}
