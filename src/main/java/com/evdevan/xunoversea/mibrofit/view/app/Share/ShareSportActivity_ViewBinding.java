/*
 * Looks up the views of a sport-sharing screen by resource id, stores each one in a matching field
 * of a ShareSportActivity, and clears those fields again on request. The one-argument constructor
 * takes the activity window's decor view as the search root and hands off to the two-argument
 * constructor, which does every lookup in one pass. Each lookup goes through ButterKnife's Utils
 * helpers, so a missing id or a view of the wrong class fails at binding time instead of at first
 * use. unbind works once per instance and nulls the same fields the constructor filled.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.sport.SportPerformanceLevelView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Widget.NListView;

/**
 * Implements ButterKnife's Unbinder so the activity can keep one handle and release all bound
 * views with a single call.
 */
public class ShareSportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is non-null from construction until unbind
   * runs, and a null value is the only sign that the bindings were already cleared.
   */
  private ShareSportActivity target;

  /**
   * Searches the whole window content, so it must run after the activity has set its content view.
   * Otherwise the required lookups find nothing and throw.
   */
  public ShareSportActivity_ViewBinding(ShareSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root under which every id is searched. Passing a narrower view limits
   * each lookup to that subtree.
   */
  public ShareSportActivity_ViewBinding(ShareSportActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The description string is used only in the exception message when the id is absent or the
    // view found is not an ImageView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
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
    // Typed as ConstraintLayout, so the layout must use that class under this id even though the
    // field name reads like a RelativeLayout. Changing one side without the other fails here with
    // a class-mismatch error.
    target.rlSportPerformance = Utils.findRequiredViewAsType(source, R.id.rl_sport_performance, "field 'rlSportPerformance'", ConstraintLayout.class);
    target.rlMaxOxygen = Utils.findRequiredViewAsType(source, R.id.rl_max_oxygen, "field 'rlMaxOxygen'", RelativeLayout.class);
    target.tvMaxOxygenValue = Utils.findRequiredViewAsType(source, R.id.tv_max_oxygen_value, "field 'tvMaxOxygenValue'", TextView.class);
    target.tvSportPerformance = Utils.findRequiredViewAsType(source, R.id.tv_sport_performance, "field 'tvSportPerformance'", TextView.class);
    target.tvRecoveryDuration = Utils.findRequiredViewAsType(source, R.id.tv_recovery_duration, "field 'tvRecoveryDuration'", TextView.class);
    target.tvRecoveryDurationUnit = Utils.findRequiredViewAsType(source, R.id.tv_recovery_duration_unit, "field 'tvRecoveryDurationUnit'", TextView.class);
    target.tvRecoveryTime = Utils.findRequiredViewAsType(source, R.id.tv_recovery_time, "field 'tvRecoveryTime'", TextView.class);
    target.tvMaxOxygen = Utils.findRequiredViewAsType(source, R.id.tv_max_oxygen, "field 'tvMaxOxygen'", TextView.class);
    target.tvMaxOxygenUnit = Utils.findRequiredViewAsType(source, R.id.tv_max_oxygen_unit, "field 'tvMaxOxygenUnit'", TextView.class);
    target.tvMaxOxygenPerformance = Utils.findRequiredViewAsType(source, R.id.tv_max_oxygen_performance, "field 'tvMaxOxygenPerformance'", TextView.class);
    target.rlRecoveryDuration = Utils.findRequiredViewAsType(source, R.id.rl_recovery_duration, "field 'rlRecoveryDuration'", RelativeLayout.class);
    target.layoutMaxOxygenLevel = Utils.findRequiredViewAsType(source, R.id.layout_max_oxygen_level, "field 'layoutMaxOxygenLevel'", SportPerformanceLevelView.class);
    target.tvRecoveryDurationValue = Utils.findRequiredViewAsType(source, R.id.tv_recovery_duration_value, "field 'tvRecoveryDurationValue'", TextView.class);
    target.tvRecoveryTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_recovery_time_value, "field 'tvRecoveryTimeValue'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", TextView.class);
    target.tvLeftUnit = Utils.findRequiredViewAsType(source, R.id.tvLeftUnit, "field 'tvLeftUnit'", TextView.class);
    target.tvRightUnit = Utils.findRequiredViewAsType(source, R.id.tvRightUnit, "field 'tvRightUnit'", TextView.class);
    target.tvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.tvSpeedTitle, "field 'tvSpeedTitle'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    // NListView comes from the leo.work.support library, and the layout must declare that class or
    // a subclass for the cast to succeed.
    target.nlSpeedList = Utils.findRequiredViewAsType(source, R.id.nlSpeedList, "field 'nlSpeedList'", NListView.class);
    target.tvLeftValue = Utils.findRequiredViewAsType(source, R.id.tvLeftValue, "field 'tvLeftValue'", TextView.class);
    target.tvRightValue = Utils.findRequiredViewAsType(source, R.id.tvRightValue, "field 'tvRightValue'", TextView.class);
    target.layoutSpeedList = Utils.findRequiredViewAsType(source, R.id.layout_speed_list, "field 'layoutSpeedList'", RelativeLayout.class);
    target.rvChart = Utils.findRequiredViewAsType(source, R.id.rvChart, "field 'rvChart'", RecyclerView.class);
    // Bound without a cast like statusBar. The field name veiwTopLine must stay spelled as the
    // activity declares it for this assignment to compile.
    target.veiwTopLine = Utils.findRequiredView(source, R.id.veiwTopLine, "field 'veiwTopLine'");
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.ivSave, "field 'ivSave'", ImageView.class);
    target.tvLookPic = Utils.findRequiredViewAsType(source, R.id.tvLookPic, "field 'tvLookPic'", TextView.class);
    // Last of the lookups. Any view added to the activity's bound fields needs a line here and a
    // matching null assignment in unbind, or the field stays null or keeps a stale reference.
    target.clSpeed = Utils.findRequiredViewAsType(source, R.id.clSpeed, "field 'clSpeed'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local first, so the activity can still be reached after this.target
    // is cleared below.
    ShareSportActivity target = this.target;
    // A second call throws instead of doing nothing, which exposes a double unbind in the
    // activity's lifecycle handling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the views makes the guard above trigger on any later call.
    this.target = null;

    // Dropping each view reference means the activity no longer holds these views through its
    // fields. Activity code that reads these fields after unbind sees null.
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
    target.rlSportPerformance = null;
    target.rlMaxOxygen = null;
    target.tvMaxOxygenValue = null;
    target.tvSportPerformance = null;
    target.tvRecoveryDuration = null;
    target.tvRecoveryDurationUnit = null;
    target.tvRecoveryTime = null;
    target.tvMaxOxygen = null;
    target.tvMaxOxygenUnit = null;
    target.tvMaxOxygenPerformance = null;
    target.rlRecoveryDuration = null;
    target.layoutMaxOxygenLevel = null;
    target.tvRecoveryDurationValue = null;
    target.tvRecoveryTimeValue = null;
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
  }
}
