/*
 * Links FeedbackListActivity's three annotated view fields to views found by id under a source
 * view, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view. Any id that is not found makes the lookup fail instead of leaving the field
 * null.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackListActivity_ViewBinding(FeedbackListActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.rcvMsgList = Utils.findRequiredViewAsType(source, R.id.rcv_msg_list, "field 'rcvMsgList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.rcvMsgList = null;
  }
}
