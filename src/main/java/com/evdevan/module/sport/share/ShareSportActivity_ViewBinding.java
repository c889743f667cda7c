/*
 * Connects ShareSportActivity to its layout. The constructor looks up each view by id under a root
 * view and stores it in the matching activity field, and unbind clears those fields again. Binding
 * must run after the activity's content view is set, because every lookup is required and fails
 * when an id is absent. unbind may be called only once.
 */
package com.evdevan.module.sport.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.widget.XunSportAnalysisView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import leo.work.support.Widget.NListView;

public class ShareSportActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the binding as cleared.
   */
  private ShareSportActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole window's view tree is searched.
   */
  public ShareSportActivity_ViewBinding(ShareSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException, naming the field from the quoted
   * description, when the id is missing. The AsType variant also throws when the found view is not
   * of the given class. A layout change that drops or retypes a view therefore fails here rather
   * than at first use.
   */
  public ShareSportActivity_ViewBinding(ShareSportActivity target, View source) {
    this.target = target;

    // statusBar, veiwTopLine and viewChartLine are stored as plain View, so no type check is
    // applied to them.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ShapeableImageView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tvBlank, "field 'tvBlank'", TextView.class);
    target.tvDetailedTypeName = Utils.findRequiredViewAsType(source, R.id.tvDetailedTypeName, "field 'tvDetailedTypeName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);

    target.rcvPathRecordMenu = Utils.findRequiredViewAsType(source, R.id.rcv_path_record_menu, "field 'rcvPathRecordMenu'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", TextView.class);
    target.tvLeftUnit = Utils.findRequiredViewAsType(source, R.id.tvLeftUnit, "field 'tvLeftUnit'", TextView.class);
    target.tvRightUnit = Utils.findRequiredViewAsType(source, R.id.tvRightUnit, "field 'tvRightUnit'", TextView.class);
    target.tvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.tvSpeedTitle, "field 'tvSpeedTitle'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.nlSpeedList = Utils.findRequiredViewAsType(source, R.id.nlSpeedList, "field 'nlSpeedList'", NListView.class);
    target.tvLeftValue = Utils.findRequiredViewAsType(source, R.id.tvLeftValue, "field 'tvLeftValue'", TextView.class);
    target.tvRightValue = Utils.findRequiredViewAsType(source, R.id.tvRightValue, "field 'tvRightValue'", TextView.class);
    target.layoutSpeedList = Utils.findRequiredViewAsType(source, R.id.layout_speed_list, "field 'layoutSpeedList'", RelativeLayout.class);
    target.rvChart = Utils.findRequiredViewAsType(source, R.id.rvChart, "field 'rvChart'", RecyclerView.class);
    // The field is spelled veiwTopLine while the id is viewTopLine. A rename on either side must
    // be mirrored here and in unbind.
    target.veiwTopLine = Utils.findRequiredView(source, R.id.viewTopLine, "field 'veiwTopLine'");
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.ivSave, "field 'ivSave'", ImageView.class);
    target.tvLookPic = Utils.findRequiredViewAsType(source, R.id.tvLookPic, "field 'tvLookPic'", TextView.class);
    target.clSpeed = Utils.findRequiredViewAsType(source, R.id.clSpeed, "field 'clSpeed'", ConstraintLayout.class);
    target.viewChartLine = Utils.findRequiredView(source, R.id.viewChartLine, "field 'viewChartLine'");
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tvTitleTime, "field 'tvTitleTime'", TextView.class);
    target.tvValueTime = Utils.findRequiredViewAsType(source, R.id.tvValueTime, "field 'tvValueTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValueCal = Utils.findRequiredViewAsType(source, R.id.tvValueCal, "field 'tvValueCal'", TextView.class);
    target.tvUnitCal = Utils.findRequiredViewAsType(source, R.id.tvUnitCal, "field 'tvUnitCal'", TextView.class);
    target.clTriathlonInfo = Utils.findRequiredViewAsType(source, R.id.clTriathlonInfo, "field 'clTriathlonInfo'", ConstraintLayout.class);
    // Every field assigned above is also nulled in unbind, so adding a view means adding a line in
    // both places.
    target.layoutSportAnalysis = Utils.findRequiredViewAsType(source, R.id.layout_sport_analysis, "field 'layoutSportAnalysis'", XunSportAnalysisView.class);

  }

  /**
   * Drops the activity's references to its views so that the activity no longer holds them after
   * the binding ends.
   */
  @Override
  public void unbind() {
    ShareSportActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // The field order mirrors the constructor, which makes a missing line easy to spot.
    target.statusBar = null;
    target.ivAvatar = null;
    target.mTopBar = null;
    target.ivMap = null;
    target.ivQr = null;
    target.mNestedScrollView = null;
    target.tvBlank = null;
    target.tvDetailedTypeName = null;
    target.tvUnit = null;
    target.tvDistance = null;
    target.tvTimestamp = null;
    target.tvNickName = null;
    target.tvDeviceName = null;
    target.rcvPathRecordMenu = null;
    target.tvTip = null;
    target.tvBottomTip = null;
    target.tvLeftTitle = null;
    target.tvRightTitle = null;
    target.tvLeftUnit = null;
    target.tvRightUnit = null;
    target.tvSpeedTitle = null;
    target.tvSpeed = null;
    target.nlSpeedList = null;
    target.tvLeftValue = null;
    target.tvRightValue = null;
    target.layoutSpeedList = null;
    target.rvChart = null;
    target.veiwTopLine = null;
    target.ivMore = null;
    target.ivSave = null;
    target.tvLookPic = null;
    target.clSpeed = null;
    target.viewChartLine = null;
    target.tvTitleTime = null;
    target.tvValueTime = null;
    target.tvTitle = null;
    target.tvValueCal = null;
    target.tvUnitCal = null;
    target.clTriathlonInfo = null;
    target.layoutSportAnalysis = null;
  }
}
