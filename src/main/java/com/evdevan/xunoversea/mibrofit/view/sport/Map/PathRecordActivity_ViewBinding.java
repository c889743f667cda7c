/*
 * Connects a PathRecordActivity to the views in its layout. The constructors look up each view by
 * resource id and store it in a field of the activity, and unbind later sets every one of those
 * fields back to null. The activity can only use these fields between binding and unbinding.
 * Binding uses ButterKnife's required-view lookups, so a missing id or a view of the wrong class
 * stops the bind with an exception instead of leaving a field silently null.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

import leo.work.support.Widget.NListView;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object can release every view reference
 * with a single unbind call.
 */
public class PathRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled, and is non-null only until unbind runs. The null
   * check in unbind relies on it to reject a second call.
   */
  private PathRecordActivity target;

  /**
   * Searches the activity's whole window, starting from its decor view. The layout must already be
   * set on the window, for example after setContentView, or every required lookup below fails.
   */
  public PathRecordActivity_ViewBinding(PathRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields from views found under source. Each lookup may throw, so if one fails, the
   * fields before it stay set and the fields after it keep their earlier values.
   */
  public PathRecordActivity_ViewBinding(PathRecordActivity target, View source) {
    // Set before any lookup, so the binding refers to its target even if a later lookup throws.
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // field text appears in the exception message when the id is not found or the class does not
    // match, which makes it easy to see which binding failed.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_speed_title, "field 'tvSpeedTitle'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvHeartRateTitle = Utils.findRequiredViewAsType(source, R.id.tv_heartrate_title, "field 'tvHeartRateTitle'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heartrate, "field 'tvHeartRate'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
    target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
    target.tvHighestHeartUnit = Utils.findRequiredViewAsType(source, R.id.tv_highestHeart_unit, "field 'tvHighestHeartUnit'", TextView.class);
    target.tvAvgHeartUnit = Utils.findRequiredViewAsType(source, R.id.tv_avgHeart_unit, "field 'tvAvgHeartUnit'", TextView.class);
    target.tvLowestHeartUnit = Utils.findRequiredViewAsType(source, R.id.tv_lowestHeart_unit, "field 'tvLowestHeartUnit'", TextView.class);
    target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv19, "field 'tv19'", TextView.class);
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv20, "field 'tv20'", TextView.class);
    target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv21, "field 'tv21'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.tv23 = Utils.findRequiredViewAsType(source, R.id.tv23, "field 'tv23'", TextView.class);
    target.tv24 = Utils.findRequiredViewAsType(source, R.id.tv24, "field 'tv24'", TextView.class);
    target.tv25 = Utils.findRequiredViewAsType(source, R.id.tv25, "field 'tv25'", TextView.class);
    target.tv26 = Utils.findRequiredViewAsType(source, R.id.tv26, "field 'tv26'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // Uses findRequiredView with no class, so the view is only checked for presence and is not
    // cast. The ivBack field must therefore accept a plain View.
    target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageButton.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvSportType = Utils.findRequiredViewAsType(source, R.id.tv_sportType, "field 'tvSportType'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distanceUnit, "field 'tvDistanceUnit'", TextView.class);
    // Like ivBack, speedLine is stored uncast, so any view type in the layout with this id is
    // accepted.
    target.speedLine = Utils.findRequiredView(source, R.id.speedLine, "field 'speedLine'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvMotionDuration = Utils.findRequiredViewAsType(source, R.id.tv_motionDuration, "field 'tvMotionDuration'", TextView.class);
    target.tvConsumeKcal = Utils.findRequiredViewAsType(source, R.id.tv_consumeKcal, "field 'tvConsumeKcal'", TextView.class);
    target.tvAvgDistributionSpeed = Utils.findRequiredViewAsType(source, R.id.tv_avgDistributionSpeed, "field 'tvAvgDistributionSpeed'", TextView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
    target.tvAvgHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_avgHeartRate, "field 'tvAvgHeartRate'", TextView.class);
    target.tvMaxHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_maxHeartRate, "field 'tvMaxHeartRate'", TextView.class);
    target.tvHighestHeart = Utils.findRequiredViewAsType(source, R.id.tv_highestHeart, "field 'tvHighestHeart'", TextView.class);
    target.tvAvgHeart = Utils.findRequiredViewAsType(source, R.id.tv_avgHeart, "field 'tvAvgHeart'", TextView.class);
    target.tvLowestHeart = Utils.findRequiredViewAsType(source, R.id.tv_lowestHeart, "field 'tvLowestHeart'", TextView.class);
    // Stored as a plain View with no type check. Only its presence is required, not its class.
    target.llAvgDistributionSpeed = Utils.findRequiredView(source, R.id.ll_AvgDistributionSpeed, "field 'llAvgDistributionSpeed'");
    // The list view must be an NListView from the leo.work.support library. A standard ListView
    // with this id would fail the cast.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", NListView.class);
    // The heart-rate container is looked up without a type, so any View with rl_heartRate
    // satisfies it.
    target.rlHeartRate = Utils.findRequiredView(source, R.id.rl_heartRate, "field 'rlHeartRate'");
    // Needs the app's own BaseScaleView class. The three scale views, for heart rate, step
    // frequency and altitude, are each checked against that class.
    target.mBaseScaleViewHeart = Utils.findRequiredViewAsType(source, R.id.mBaseScaleViewHeart, "field 'mBaseScaleViewHeart'", BaseScaleView.class);
    // Must be an MPAndroidChart LineChart. The same rule applies to the step-frequency and
    // altitude charts below.
    target.mLineChartHeart = Utils.findRequiredViewAsType(source, R.id.mLineChartHeart, "field 'mLineChartHeart'", LineChart.class);
    // Presence-only lookup, like the other rl containers bound with findRequiredView.
    target.rlStepFrequencyChart = Utils.findRequiredView(source, R.id.rl_stepFrequencyChart, "field 'rlStepFrequencyChart'");
    target.mLineChartStepFrequency = Utils.findRequiredViewAsType(source, R.id.mLineChartStepFrequency, "field 'mLineChartStepFrequency'", LineChart.class);
    target.mBaseScaleViewStepFrequency = Utils.findRequiredViewAsType(source, R.id.mBaseScaleViewStepFrequency, "field 'mBaseScaleViewStepFrequency'", BaseScaleView.class);
    target.tvAllStepFrequency = Utils.findRequiredViewAsType(source, R.id.tv_allStepFrequency, "field 'tvAllStepFrequency'", TextView.class);
    target.tvMaxStepFrequency = Utils.findRequiredViewAsType(source, R.id.tv_maxStepFrequency, "field 'tvMaxStepFrequency'", TextView.class);
    target.tvAvgStepFrequency = Utils.findRequiredViewAsType(source, R.id.tv_avgStepFrequency, "field 'tvAvgStepFrequency'", TextView.class);
    // The altitude container, like the heart-rate and step-frequency containers, is bound as a
    // plain View with no cast.
    target.rlAltitudeChart = Utils.findRequiredView(source, R.id.rl_altitudeChart, "field 'rlAltitudeChart'");
    target.mLineChartAltitude = Utils.findRequiredViewAsType(source, R.id.mLineChartAltitude, "field 'mLineChartAltitude'", LineChart.class);
    target.mBaseScaleViewAltitude = Utils.findRequiredViewAsType(source, R.id.mBaseScaleViewAltitude, "field 'mBaseScaleViewAltitude'", BaseScaleView.class);
    target.tvAllAltitude = Utils.findRequiredViewAsType(source, R.id.tv_allAltitude, "field 'tvAllAltitude'", TextView.class);
    target.tvHighestAltitude = Utils.findRequiredViewAsType(source, R.id.tv_highestAltitude, "field 'tvHighestAltitude'", TextView.class);
    // This is the last lookup. Once it returns, every field listed in unbind has been filled from
    // source.
    target.tvLowestAltitude = Utils.findRequiredViewAsType(source, R.id.tv_lowestAltitude, "field 'tvLowestAltitude'", TextView.class);
  }

  /**
   * Releases the activity's references to its views so that they and their layout can be garbage
   * collected.
   */
  @Override
  public void unbind() {
    // Copies the field to a local so it can be cleared first and still be used to reset the
    // activity's fields.
    PathRecordActivity target = this.target;
    // A second unbind call, or one after the target was cleared, fails here rather than doing
    // nothing. Callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so any later unbind call hits the check above.
    this.target = null;

    // Each field set in the constructor is reset here. A new binding field therefore needs a
    // matching line in both places, or its view stays referenced after unbind.
    target.tv1 = null;
    target.tv2 = null;
    target.tv4 = null;
    target.tv6 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tvSpeedTitle = null;
    target.tvSpeed = null;
    target.tvHeartRateTitle = null;
    target.tvHeartRate = null;
    target.tv16 = null;
    target.tv17 = null;
    target.tv18 = null;
    target.tvHighestHeartUnit = null;
    target.tvAvgHeartUnit = null;
    target.tvLowestHeartUnit = null;
    target.tv19 = null;
    target.tv20 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv23 = null;
    target.tv24 = null;
    target.tv25 = null;
    target.tv26 = null;
    target.rlMain = null;
    target.ivBack = null;
    target.ivShare = null;
    target.mNestedScrollView = null;
    target.llMain = null;
    target.tvSportType = null;
    target.tvNickName = null;
    target.tvTimestamp = null;
    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.speedLine = null;
    target.ivAvatar = null;
    target.tvMotionDuration = null;
    target.tvConsumeKcal = null;
    target.tvAvgDistributionSpeed = null;
    target.tvStepCount = null;
    target.tvAvgHeartRate = null;
    target.tvMaxHeartRate = null;
    target.tvHighestHeart = null;
    target.tvAvgHeart = null;
    target.tvLowestHeart = null;
    target.llAvgDistributionSpeed = null;
    target.mListView = null;
    target.rlHeartRate = null;
    target.mBaseScaleViewHeart = null;
    target.mLineChartHeart = null;
    target.rlStepFrequencyChart = null;
    target.mLineChartStepFrequency = null;
    target.mBaseScaleViewStepFrequency = null;
    target.tvAllStepFrequency = null;
    target.tvMaxStepFrequency = null;
    target.tvAvgStepFrequency = null;
    // The altitude container and its chart, scale view and three value views are the last fields
    // cleared, matching the order they were bound in.
    target.rlAltitudeChart = null;
    target.mLineChartAltitude = null;
    target.mBaseScaleViewAltitude = null;
    target.tvAllAltitude = null;
    target.tvHighestAltitude = null;
    // After this line the activity holds no view from this binding, so touching any of these
    // fields now yields null.
    target.tvLowestAltitude = null;
  }
}
