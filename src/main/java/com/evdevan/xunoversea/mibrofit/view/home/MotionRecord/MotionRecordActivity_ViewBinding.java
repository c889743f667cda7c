/*
 * Looks up the views that MotionRecordActivity uses from a root view and stores them in the
 * activity's fields, then sets those fields back to null on unbind. Each lookup goes through
 * Utils.findRequiredView or findRequiredViewAsType, which fail when the id is absent or the view
 * has the wrong class, and the quoted field name identifies the failing field. The constructor
 * must run before the fields are read. unbind may be called once; a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;

public class MotionRecordActivity_ViewBinding implements Unbinder {
  private MotionRecordActivity target;
  
  public MotionRecordActivity_ViewBinding(MotionRecordActivity activity) {
    // Uses the window's decor view as the root, so this constructor only works after the activity
    // has set its content view.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public MotionRecordActivity_ViewBinding(MotionRecordActivity target, View view) {
    this.target = target;
    target.statusBar = Utils.findRequiredView(view, R.id.statusBar, "field 'statusBar'");
    target.ivRecordState = Utils.findRequiredViewAsType(view, R.id.iv_record_state, "field 'ivRecordState'", ImageView.class);
    target.tvRecordState = Utils.findRequiredViewAsType(view, R.id.tv_record_state, "field 'tvRecordState'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The ivBack field is filled from the iv_message id, so renaming either side must keep this
    // pairing.
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_message, "field 'ivBack'", ImageView.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(view, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", SmartRefreshLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(view, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.vewiTopPoint = Utils.findRequiredView(view, R.id.vewiTopPoint, "field 'vewiTopPoint'");
  }
  
  @Override
  public void unbind() {
    MotionRecordActivity motionRecordActivity = this.target;
    if (motionRecordActivity != null) {
      // Clearing target first is what makes any later unbind reach the IllegalStateException below
      // instead of nulling fields again.
      this.target = null;
      motionRecordActivity.statusBar = null;
      motionRecordActivity.ivRecordState = null;
      motionRecordActivity.tvRecordState = null;
      motionRecordActivity.mRecyclerView = null;
      motionRecordActivity.tvTitle = null;
      motionRecordActivity.ivBack = null;
      motionRecordActivity.mPullToRefreshLayout = null;
      motionRecordActivity.llMenu = null;
      motionRecordActivity.vewiTopPoint = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
