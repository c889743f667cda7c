/*
 * Looks up each view of the map trace screen by resource id inside a root view and stores it in
 * the matching field of the activity, then sets those fields back to null on unbind. All lookups
 * happen in the constructor. Each required lookup fails with an exception if the id is missing,
 * and most also fail if the view has an unexpected type. Unbind may run only once per binding
 * object.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MapTraceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private MapTraceActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set, or the
   * required lookups fail.
   */
  public MapTraceActivity_ViewBinding(MapTraceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted field names are used only in the exception message when a lookup fails.
   */
  public MapTraceActivity_ViewBinding(MapTraceActivity target, View source) {
    this.target = target;

    target.mLayoutMapView = Utils.findRequiredViewAsType(source, R.id.layout_map_view, "field 'mLayoutMapView'", ConstraintLayout.class);
    target.ivTracePlay = Utils.findRequiredViewAsType(source, R.id.iv_trace_play, "field 'ivTracePlay'", ImageButton.class);
    target.ivTraceRecord = Utils.findRequiredViewAsType(source, R.id.iv_trace_record, "field 'ivTraceRecord'", ImageView.class);
    target.ivTraceSwitch = Utils.findRequiredViewAsType(source, R.id.iv_trace_switch, "field 'ivTraceSwitch'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Looked up as a plain View with no type check, so any view class with this id is accepted.
    target.layoutSportInfo = Utils.findRequiredView(source, R.id.layout_sport_info, "field 'layoutSportInfo'");
    target.ivSportDuration = Utils.findRequiredViewAsType(source, R.id.iv_sport_duration, "field 'ivSportDuration'", ImageView.class);
    target.tvSportDuration = Utils.findRequiredViewAsType(source, R.id.tv_sport_duration, "field 'tvSportDuration'", TextView.class);
    target.ivSportSpeed = Utils.findRequiredViewAsType(source, R.id.iv_sport_speed, "field 'ivSportSpeed'", ImageView.class);
    target.tvSportSpeed = Utils.findRequiredViewAsType(source, R.id.tv_sport_speed, "field 'tvSportSpeed'", TextView.class);
    target.ivSportKcal = Utils.findRequiredViewAsType(source, R.id.iv_sport_kcal, "field 'ivSportKcal'", ImageView.class);
    target.tvSportKcal = Utils.findRequiredViewAsType(source, R.id.tv_sport_kcal, "field 'tvSportKcal'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivTraceLogo = Utils.findRequiredViewAsType(source, R.id.iv_trace_logo, "field 'ivTraceLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, so a repeated call is
    // caught by the null check.
    MapTraceActivity target = this.target;
    // A second unbind on the same object always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views once the bindings are cleared.
    target.mLayoutMapView = null;
    target.ivTracePlay = null;
    target.ivTraceRecord = null;
    target.ivTraceSwitch = null;
    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.tvName = null;
    target.tvTime = null;
    target.layoutSportInfo = null;
    target.ivSportDuration = null;
    target.tvSportDuration = null;
    target.ivSportSpeed = null;
    target.tvSportSpeed = null;
    target.ivSportKcal = null;
    target.tvSportKcal = null;
    target.ivAvatar = null;
    target.ivTraceLogo = null;
  }
}
