/*
 * Binds a payment-type row's icon, name text, select marker and divider into a
 * DialPayTypeAdapter.MainHolder. unbind clears those four fields after dropping the target, and
 * because the target is gone, a second unbind throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialPayTypeAdapter$MainHolder_ViewBinding implements Unbinder {
  private DialPayTypeAdapter.MainHolder target;

  public DialPayTypeAdapter$MainHolder_ViewBinding(DialPayTypeAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.ivPayTypeSelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_select, "field 'ivPayTypeSelect'", ImageView.class);
    // The divider is held as a plain View, since the adapter only toggles its visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    DialPayTypeAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayType = null;
    target.tvPayType = null;
    target.ivPayTypeSelect = null;
    target.line = null;
  }
}
