/*
 * Connects the four view fields of AddDeviceAdapter.MainHolder to a row view and later releases
 * them. The constructor looks up each field's view by id in the row and casts it to the field's
 * type. unbind nulls the fields so the holder no longer holds the views.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class AddDeviceAdapter$MainHolder_ViewBinding implements Unbinder {
  private AddDeviceAdapter.MainHolder target;

  public AddDeviceAdapter$MainHolder_ViewBinding(AddDeviceAdapter.MainHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted field name goes into that error message.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDeviceAdapter.MainHolder target = this.target;
    // The binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvTip = null;
  }
}
