/*
 * Assigns FeedbackDetailActivity's four annotated view fields from its layout and clears them on
 * unbind. Each lookup fails when its id is missing, and the typed lookups also check the class. A
 * second unbind throws.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.rcvMsgList = Utils.findRequiredViewAsType(source, R.id.rcv_msg_list, "field 'rcvMsgList'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any further unbind call throw.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.rcvMsgList = null;
    target.btnNext = null;
  }
}
