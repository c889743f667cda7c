/*
 * Connects the views of the motion record screen to fields of MotionRecordActivity. These are the
 * back button, status bar spacer, menu, title, record-state icon and text, the pull-to-refresh
 * container with its list, and a top marker view. Lookups run against the window's decor view
 * unless a source view is given, and each must succeed or the constructor fails. unbind clears the
 * fields once.
 */
package com.evdevan.module.sport.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.sport.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MotionRecordActivity_ViewBinding implements Unbinder {
  private MotionRecordActivity target;

  public MotionRecordActivity_ViewBinding(MotionRecordActivity target) {
    // Binding against the decor view requires the activity's content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public MotionRecordActivity_ViewBinding(MotionRecordActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // statusBar and vewiTopPoint are kept as plain Views, so only their ids are checked.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRecordState = Utils.findRequiredViewAsType(source, R.id.iv_record_state, "field 'ivRecordState'", ImageView.class);
    target.tvRecordState = Utils.findRequiredViewAsType(source, R.id.tv_record_state, "field 'tvRecordState'", TextView.class);
    // The refresh container must be a SmartRefreshLayout and the list a RecyclerView.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // vewiTopPoint is found under the id view1.
    target.vewiTopPoint = Utils.findRequiredView(source, R.id.view1, "field 'vewiTopPoint'");
  }

  @Override
  public void unbind() {
    MotionRecordActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.statusBar = null;
    target.llMenu = null;
    target.tvTitle = null;
    target.ivRecordState = null;
    target.tvRecordState = null;
    target.mPullToRefreshLayout = null;
    target.mRecyclerView = null;
    target.vewiTopPoint = null;
  }
}
