/*
 * ButterKnife binder that fills the activity's five @BindView fields by looking up each view id
 * under a root view, the window's decor view by default, and clears them again in unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.device.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SmsReplyManagerActivity_ViewBinding implements Unbinder {
  private SmsReplyManagerActivity target;

  public SmsReplyManagerActivity_ViewBinding(SmsReplyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsReplyManagerActivity_ViewBinding(SmsReplyManagerActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw if the id is absent or, for the typed lookups, if the view
    // has the wrong class, and they name the field in the message.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.tvSmsAdd = Utils.findRequiredViewAsType(source, R.id.tv_sms_add, "field 'tvSmsAdd'", TextView.class);
    target.tvSmsSort = Utils.findRequiredViewAsType(source, R.id.tv_sms_sort, "field 'tvSmsSort'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsReplyManagerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.tvSmsAdd = null;
    target.tvSmsSort = null;
  }
}
