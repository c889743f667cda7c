/*
 * Fills the nine view fields of one month row holder from that row's view and sets them back to
 * null on unbind. Each lookup fails on a missing id or a view of the wrong class. The quoted field
 * name identifies which field failed. The field types here must match those declared in
 * MotionRecordTimeAdapter.MainHolder. After the first unbind, target is null, so a second call
 * throws instead of clearing the fields again.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.NListView;

public class MotionRecordTimeAdapter$MainHolder_ViewBinding implements Unbinder {
  private MotionRecordTimeAdapter.MainHolder target;
  
  /**
   * The view passed in is the inflated row, and every id below must exist inside it.
   */
  public MotionRecordTimeAdapter$MainHolder_ViewBinding(MotionRecordTimeAdapter.MainHolder target, View view) {
    this.target = target;
    target.layoutMain = Utils.findRequiredViewAsType(view, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'rlTitle'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(view, R.id.mListView, "field 'mListView'", NListView.class);
    target.viewTop = Utils.findRequiredView(view, R.id.viewTop, "field 'viewTop'");
    // viewMenu is looked up as a TextView, matching the TextView type it has in the holder, so the
    // layout element must be a TextView or a subclass.
    target.viewMenu = Utils.findRequiredViewAsType(view, R.id.viewMenu, "field 'viewMenu'", TextView.class);
    target.viewCenter = Utils.findRequiredView(view, R.id.viewCenter, "field 'viewCenter'");
    target.rvMonthTotal = Utils.findRequiredViewAsType(view, R.id.rvMonthTotal, "field 'rvMonthTotal'", RecyclerView.class);
  }
  
  @Override
  public void unbind() {
    MotionRecordTimeAdapter.MainHolder mainHolder = this.target;
    if (mainHolder != null) {
      this.target = null;
      mainHolder.layoutMain = null;
      mainHolder.rlTitle = null;
      mainHolder.tvTitle = null;
      mainHolder.ivMenu = null;
      mainHolder.mListView = null;
      mainHolder.viewTop = null;
      mainHolder.viewMenu = null;
      mainHolder.viewCenter = null;
      mainHolder.rvMonthTotal = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
