/*
 * Binds and releases the four view fields of a FeedbackListAdapter.MainHolder row, implementing
 * ButterKnife's Unbinder. The constructor finds each field by resource id. unbind() nulls the
 * fields and can succeed only once per instance.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class FeedbackListAdapter$MainHolder_ViewBinding implements Unbinder{
  private FeedbackListAdapter.MainHolder target;

  public FeedbackListAdapter$MainHolder_ViewBinding(FeedbackListAdapter.MainHolder target,
      View source) {
    this.target = target;

    // A missing id, or a text field that is not a TextView, throws an IllegalStateException naming
    // the quoted field.
    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackListAdapter.MainHolder target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.tvMsgTitle = null;
    target.tvMsgContent = null;
    target.tvMsgTime = null;
  }
}
