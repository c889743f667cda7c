/*
 * Holds the activity_sport_trace_googlemap layout's ConstraintLayout root and sixteen children: a
 * CircleImageView, six ImageViews, one ImageButton, one ConstraintLayout and seven TextViews.
 * Either inflate overload builds the tree and passes its root to bind, which resolves the sixteen
 * ids in the order the fields are listed. bind returns a binding only if all of them are present
 * and otherwise throws with the first missing id's name. Fields are camel-case forms of snake-case
 * ids, such as tvDistanceUnit from tv_distance_unit.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;

public final class ActivitySportTraceGooglemapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the leo.work.support library; bind requires the view under iv_avatar to be of this
   * class.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivSportDuration;

  @NonNull
  public final ImageView ivSportKcal;

  @NonNull
  public final ImageView ivSportSpeed;

  @NonNull
  public final ImageView ivTraceLogo;

  /**
   * Typed ImageButton despite the iv prefix; bind looks it up as ImageButton, so the view under
   * iv_trace_play must be of that class.
   */
  @NonNull
  public final ImageButton ivTracePlay;

  @NonNull
  public final ImageView ivTraceRecord;

  @NonNull
  public final ImageView ivTraceSwitch;

  @NonNull
  public final ConstraintLayout layoutSportInfo;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSportDuration;

  @NonNull
  public final TextView tvSportKcal;

  @NonNull
  public final TextView tvSportSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root first and then the sixteen children in field order; only bind calls it, after
   * every lookup has succeeded, so no field is null.
   */
  private ActivitySportTraceGooglemapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivSportDuration,
      @NonNull ImageView ivSportKcal, @NonNull ImageView ivSportSpeed,
      @NonNull ImageView ivTraceLogo, @NonNull ImageButton ivTracePlay,
      @NonNull ImageView ivTraceRecord, @NonNull ImageView ivTraceSwitch,
      @NonNull ConstraintLayout layoutSportInfo, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvName, @NonNull TextView tvSportDuration,
      @NonNull TextView tvSportKcal, @NonNull TextView tvSportSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSportDuration = ivSportDuration;
    this.ivSportKcal = ivSportKcal;
    this.ivSportSpeed = ivSportSpeed;
    this.ivTraceLogo = ivTraceLogo;
    this.ivTracePlay = ivTracePlay;
    this.ivTraceRecord = ivTraceRecord;
    this.ivTraceSwitch = ivTraceSwitch;
    this.layoutSportInfo = layoutSportInfo;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvName = tvName;
    this.tvSportDuration = tvSportDuration;
    this.tvSportKcal = tvSportKcal;
    this.tvSportSpeed = tvSportSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind was given, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySportTraceGooglemapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root are not applied, and the tree is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportTraceGooglemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root; when
    // attachToParent is true the next step adds it, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sport_trace_googlemap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportTraceGooglemapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the view that failed; for
    // example, with iv_avatar through layout_sport_info found but tv_distance absent, id is
    // R.id.tv_distance and the remaining six lookups never run.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_sport_duration;
      ImageView ivSportDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivSportDuration == null) {
        break missingId;
      }

      id = R.id.iv_sport_kcal;
      ImageView ivSportKcal = ViewBindings.findChildViewById(rootView, id);
      if (ivSportKcal == null) {
        break missingId;
      }

      id = R.id.iv_sport_speed;
      ImageView ivSportSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSportSpeed == null) {
        break missingId;
      }

      id = R.id.iv_trace_logo;
      ImageView ivTraceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceLogo == null) {
        break missingId;
      }

      id = R.id.iv_trace_play;
      // The variable's type sets what findChildViewById returns, so a view under this id that is
      // not an ImageButton throws ClassCastException here.
      ImageButton ivTracePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTracePlay == null) {
        break missingId;
      }

      id = R.id.iv_trace_record;
      ImageView ivTraceRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceRecord == null) {
        break missingId;
      }

      id = R.id.iv_trace_switch;
      ImageView ivTraceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceSwitch == null) {
        break missingId;
      }

      id = R.id.layout_sport_info;
      ConstraintLayout layoutSportInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportInfo == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sport_duration;
      TextView tvSportDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDuration == null) {
        break missingId;
      }

      id = R.id.tv_sport_kcal;
      TextView tvSportKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvSportKcal == null) {
        break missingId;
      }

      id = R.id.tv_sport_speed;
      TextView tvSportSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is handed a tree
      // with a different top view.
      return new ActivitySportTraceGooglemapBinding((ConstraintLayout) rootView, ivAvatar,
          ivSportDuration, ivSportKcal, ivSportSpeed, ivTraceLogo, ivTracePlay, ivTraceRecord,
          ivTraceSwitch, layoutSportInfo, tvDistance, tvDistanceUnit, tvName, tvSportDuration,
          tvSportKcal, tvSportSpeed, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException whose message carries the full resource
    // name of the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
