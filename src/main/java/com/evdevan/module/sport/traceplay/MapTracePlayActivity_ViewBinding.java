/*
 * Connects the views of the trace playback screen to fields of MapTracePlayActivity. These are the
 * playback controls, the user's avatar and name, the time, the distance and its unit, three icon
 * and value pairs for speed, duration and calories, a logo, the sport info block and the map
 * container. Each view is found by id in the window's decor view, or in a given source view, and
 * must exist with the stated type or binding fails. unbind clears all eighteen fields, once.
 */
package com.evdevan.module.sport.traceplay;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.sport.R;
import com.google.android.material.imageview.ShapeableImageView;

public class MapTracePlayActivity_ViewBinding implements Unbinder {
  private MapTracePlayActivity target;

  public MapTracePlayActivity_ViewBinding(MapTracePlayActivity target) {
    // Uses the activity's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MapTracePlayActivity_ViewBinding(MapTracePlayActivity target, View source) {
    this.target = target;

    target.ivTraceSwitch = Utils.findRequiredViewAsType(source, R.id.iv_trace_switch, "field 'ivTraceSwitch'", ImageView.class);
    // Play is bound as an ImageButton and the other controls as ImageViews, so the layout's views
    // must match these types.
    target.ivTracePlay = Utils.findRequiredViewAsType(source, R.id.iv_trace_play, "field 'ivTracePlay'", ImageButton.class);
    target.ivTraceRecord = Utils.findRequiredViewAsType(source, R.id.iv_trace_record, "field 'ivTraceRecord'", ImageView.class);
    // Speed, duration and calories each have a value TextView here and an icon further down, bound
    // separately.
    target.tvSportSpeed = Utils.findRequiredViewAsType(source, R.id.tv_sport_speed, "field 'tvSportSpeed'", TextView.class);
    target.tvSportDuration = Utils.findRequiredViewAsType(source, R.id.tv_sport_duration, "field 'tvSportDuration'", TextView.class);
    target.tvSportKcal = Utils.findRequiredViewAsType(source, R.id.tv_sport_kcal, "field 'tvSportKcal'", TextView.class);
    target.ivTraceLogo = Utils.findRequiredViewAsType(source, R.id.iv_trace_logo, "field 'ivTraceLogo'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The avatar is a ShapeableImageView from the Material library.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // Distance and its unit are separate views, so the unit text can change on its own.
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
    target.ivSportSpeed = Utils.findRequiredViewAsType(source, R.id.iv_sport_speed, "field 'ivSportSpeed'", ImageView.class);
    target.ivSportDuration = Utils.findRequiredViewAsType(source, R.id.iv_sport_duration, "field 'ivSportDuration'", ImageView.class);
    target.ivSportKcal = Utils.findRequiredViewAsType(source, R.id.iv_sport_kcal, "field 'ivSportKcal'", ImageView.class);
    // Bound as a plain View, so only the id is checked.
    target.layoutSportInfo = Utils.findRequiredView(source, R.id.layout_sport_info, "field 'layoutSportInfo'");
    // The map container must be a ConstraintLayout.
    target.mLayoutMapView = Utils.findRequiredViewAsType(source, R.id.layout_map_view, "field 'mLayoutMapView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MapTracePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    // Nulled so the activity holds no views after unbinding.
    target.ivTraceSwitch = null;
    target.ivTracePlay = null;
    target.ivTraceRecord = null;
    target.tvSportSpeed = null;
    target.tvSportDuration = null;
    target.tvSportKcal = null;
    target.ivTraceLogo = null;
    target.ivBack = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.ivSportSpeed = null;
    target.ivSportDuration = null;
    target.ivSportKcal = null;
    target.layoutSportInfo = null;
    target.mLayoutMapView = null;
  }
}
