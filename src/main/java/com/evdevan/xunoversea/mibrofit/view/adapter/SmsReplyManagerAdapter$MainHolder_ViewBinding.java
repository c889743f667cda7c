/*
 * Binds tvSms and ivDelete of SmsReplyManagerAdapter.MainHolder to the row's tv_sms and iv_delete
 * views, and releases them again. A missing or wrongly typed view makes the constructor throw, and
 * a second unbind throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SmsReplyManagerAdapter$MainHolder_ViewBinding implements Unbinder {
  private SmsReplyManagerAdapter.MainHolder target;

  public SmsReplyManagerAdapter$MainHolder_ViewBinding(SmsReplyManagerAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.tvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tvSms'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    SmsReplyManagerAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSms = null;
    target.ivDelete = null;
  }
}
