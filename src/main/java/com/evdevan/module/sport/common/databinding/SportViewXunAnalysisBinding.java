/*
 * Wraps one inflated analysis layout and hands callers typed references to its child views: level
 * views, row containers, a medal list and many text labels. Both inflate overloads route through
 * inflater.inflate(R.layout.sport_view_xun_analysis, parent, false), optionally attach the result,
 * and then call bind. bind looks up every child by resource id in a fixed order and only builds
 * the object when all of them are found. If any is absent, it throws at once and names that id.
 * The instance holds no state beyond final view references, so it stays tied to the one view tree
 * it was built from.
 */
package com.evdevan.module.sport.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.common.R;
import com.evdevan.module.sport.widget.SportDynamicsLevelView;

/**
 * Instances exist only through bind or inflate, because the constructor is private. That is why
 * every public field can be marked non-null: bind throws before construction if any lookup fails.
 */
public final class SportViewXunAnalysisBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to ConstraintLayout; it is the top of the tree
   * every other field lives under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These six fields have the module's SportDynamicsLevelView type, so the layout must declare
   * those ids with that class or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final SportDynamicsLevelView layoutAerobicEffectLevel;

  @NonNull
  public final SportDynamicsLevelView layoutAmplitudeLevel;

  @NonNull
  public final SportDynamicsLevelView layoutAnaerobicEffectLevel;

  @NonNull
  public final SportDynamicsLevelView layoutMaxOxygenLevel;

  @NonNull
  public final SportDynamicsLevelView layoutRatioStrideLevel;

  @NonNull
  public final SportDynamicsLevelView layoutTimeTouchLevel;

  /**
   * Row containers; the Java type of each field must match the element type in the layout, e.g.
   * rlSportDynamics is a ConstraintLayout while rlAmplitude is a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlAerobicEffect;

  @NonNull
  public final RelativeLayout rlAmplitude;

  @NonNull
  public final RelativeLayout rlAnaerobicEffect;

  @NonNull
  public final RelativeLayout rlMaxOxygen;

  @NonNull
  public final RelativeLayout rlRatioStride;

  @NonNull
  public final RelativeLayout rlRecoveryDuration;

  @NonNull
  public final ConstraintLayout rlSportDynamics;

  @NonNull
  public final ConstraintLayout rlSportMedal;

  @NonNull
  public final RelativeLayout rlSportMedalCard;

  @NonNull
  public final ConstraintLayout rlSportPerformance;

  @NonNull
  public final RelativeLayout rlTimeTouch;

  /**
   * A RecyclerView shows no items until the caller gives it a LayoutManager and an Adapter; this
   * binding only exposes the reference.
   */
  @NonNull
  public final RecyclerView rvSportMedal;

  /**
   * Text labels from here down; the binding sets no text on them, so whatever the layout declares
   * is shown until a caller writes to them.
   */
  @NonNull
  public final TextView tvAerobicEffectDesc;

  @NonNull
  public final TextView tvAerobicEffectTitle;

  @NonNull
  public final TextView tvAerobicEffectValue;

  @NonNull
  public final TextView tvAmplitude;

  @NonNull
  public final TextView tvAmplitudeValue;

  @NonNull
  public final TextView tvAmplitudeValueUnit;

  @NonNull
  public final TextView tvAnaerobicEffectDesc;

  @NonNull
  public final TextView tvAnaerobicEffectTitle;

  @NonNull
  public final TextView tvAnaerobicEffectValue;

  @NonNull
  public final TextView tvMaxOxygen;

  @NonNull
  public final TextView tvMaxOxygenPerformance;

  @NonNull
  public final TextView tvMaxOxygenUnit;

  @NonNull
  public final TextView tvMaxOxygenValue;

  @NonNull
  public final TextView tvRatioStride;

  @NonNull
  public final TextView tvRatioStrideValue;

  @NonNull
  public final TextView tvRatioStrideValueUnit;

  @NonNull
  public final TextView tvRecoveryDuration;

  @NonNull
  public final TextView tvRecoveryDurationUnit;

  @NonNull
  public final TextView tvRecoveryDurationValue;

  @NonNull
  public final TextView tvRecoveryTime;

  @NonNull
  public final TextView tvRecoveryTimeValue;

  @NonNull
  public final TextView tvSportDynamics;

  @NonNull
  public final TextView tvSportMedal;

  @NonNull
  public final TextView tvSportPerformance;

  @NonNull
  public final TextView tvTimeTouch;

  @NonNull
  public final TextView tvTimeTouchValue;

  @NonNull
  public final TextView tvTimeTouchValueUnit;

  /**
   * Parameter order must match the argument order of the single call in bind; a swapped pair of
   * same-typed arguments (for example two TextViews) would compile but wire the wrong views.
   */
  private SportViewXunAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportDynamicsLevelView layoutAerobicEffectLevel,
      @NonNull SportDynamicsLevelView layoutAmplitudeLevel,
      @NonNull SportDynamicsLevelView layoutAnaerobicEffectLevel,
      @NonNull SportDynamicsLevelView layoutMaxOxygenLevel,
      @NonNull SportDynamicsLevelView layoutRatioStrideLevel,
      @NonNull SportDynamicsLevelView layoutTimeTouchLevel,
      @NonNull RelativeLayout rlAerobicEffect, @NonNull RelativeLayout rlAmplitude,
      @NonNull RelativeLayout rlAnaerobicEffect, @NonNull RelativeLayout rlMaxOxygen,
      @NonNull RelativeLayout rlRatioStride, @NonNull RelativeLayout rlRecoveryDuration,
      @NonNull ConstraintLayout rlSportDynamics, @NonNull ConstraintLayout rlSportMedal,
      @NonNull RelativeLayout rlSportMedalCard, @NonNull ConstraintLayout rlSportPerformance,
      @NonNull RelativeLayout rlTimeTouch, @NonNull RecyclerView rvSportMedal,
      @NonNull TextView tvAerobicEffectDesc, @NonNull TextView tvAerobicEffectTitle,
      @NonNull TextView tvAerobicEffectValue, @NonNull TextView tvAmplitude,
      @NonNull TextView tvAmplitudeValue, @NonNull TextView tvAmplitudeValueUnit,
      @NonNull TextView tvAnaerobicEffectDesc, @NonNull TextView tvAnaerobicEffectTitle,
      @NonNull TextView tvAnaerobicEffectValue, @NonNull TextView tvMaxOxygen,
      @NonNull TextView tvMaxOxygenPerformance, @NonNull TextView tvMaxOxygenUnit,
      @NonNull TextView tvMaxOxygenValue, @NonNull TextView tvRatioStride,
      @NonNull TextView tvRatioStrideValue, @NonNull TextView tvRatioStrideValueUnit,
      @NonNull TextView tvRecoveryDuration, @NonNull TextView tvRecoveryDurationUnit,
      @NonNull TextView tvRecoveryDurationValue, @NonNull TextView tvRecoveryTime,
      @NonNull TextView tvRecoveryTimeValue, @NonNull TextView tvSportDynamics,
      @NonNull TextView tvSportMedal, @NonNull TextView tvSportPerformance,
      @NonNull TextView tvTimeTouch, @NonNull TextView tvTimeTouchValue,
      @NonNull TextView tvTimeTouchValueUnit) {
    // Each field is assigned exactly once here and is final, so callers cannot reseat a reference
    // after binding.
    this.rootView = rootView;
    this.layoutAerobicEffectLevel = layoutAerobicEffectLevel;
    this.layoutAmplitudeLevel = layoutAmplitudeLevel;
    this.layoutAnaerobicEffectLevel = layoutAnaerobicEffectLevel;
    this.layoutMaxOxygenLevel = layoutMaxOxygenLevel;
    this.layoutRatioStrideLevel = layoutRatioStrideLevel;
    this.layoutTimeTouchLevel = layoutTimeTouchLevel;
    this.rlAerobicEffect = rlAerobicEffect;
    this.rlAmplitude = rlAmplitude;
    this.rlAnaerobicEffect = rlAnaerobicEffect;
    this.rlMaxOxygen = rlMaxOxygen;
    this.rlRatioStride = rlRatioStride;
    this.rlRecoveryDuration = rlRecoveryDuration;
    this.rlSportDynamics = rlSportDynamics;
    this.rlSportMedal = rlSportMedal;
    this.rlSportMedalCard = rlSportMedalCard;
    this.rlSportPerformance = rlSportPerformance;
    this.rlTimeTouch = rlTimeTouch;
    this.rvSportMedal = rvSportMedal;
    this.tvAerobicEffectDesc = tvAerobicEffectDesc;
    this.tvAerobicEffectTitle = tvAerobicEffectTitle;
    this.tvAerobicEffectValue = tvAerobicEffectValue;
    this.tvAmplitude = tvAmplitude;
    this.tvAmplitudeValue = tvAmplitudeValue;
    this.tvAmplitudeValueUnit = tvAmplitudeValueUnit;
    this.tvAnaerobicEffectDesc = tvAnaerobicEffectDesc;
    this.tvAnaerobicEffectTitle = tvAnaerobicEffectTitle;
    this.tvAnaerobicEffectValue = tvAnaerobicEffectValue;
    this.tvMaxOxygen = tvMaxOxygen;
    this.tvMaxOxygenPerformance = tvMaxOxygenPerformance;
    this.tvMaxOxygenUnit = tvMaxOxygenUnit;
    this.tvMaxOxygenValue = tvMaxOxygenValue;
    this.tvRatioStride = tvRatioStride;
    this.tvRatioStrideValue = tvRatioStrideValue;
    this.tvRatioStrideValueUnit = tvRatioStrideValueUnit;
    this.tvRecoveryDuration = tvRecoveryDuration;
    this.tvRecoveryDurationUnit = tvRecoveryDurationUnit;
    this.tvRecoveryDurationValue = tvRecoveryDurationValue;
    this.tvRecoveryTime = tvRecoveryTime;
    this.tvRecoveryTimeValue = tvRecoveryTimeValue;
    this.tvSportDynamics = tvSportDynamics;
    this.tvSportMedal = tvSportMedal;
    this.tvSportPerformance = tvSportPerformance;
    this.tvTimeTouch = tvTimeTouch;
    this.tvTimeTouchValue = tvTimeTouchValue;
    this.tvTimeTouchValueUnit = tvTimeTouchValueUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object every call; detaching or re-adding it to another parent moves all
    // bound children with it.
    return rootView;
  }

  /**
   * Passes a null parent, so the root element's layout_width/layout_height attributes have no
   * parent to be resolved against and the caller must supply LayoutParams when adding the view
   * somewhere.
   */
  @NonNull
  public static SportViewXunAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportViewXunAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater build LayoutParams from parent,
    // but returns the layout's own root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.sport_view_xun_analysis, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, keeping the LayoutParams generated
      // at inflation.
      parent.addView(root);
    }
    // Attached or not, the same bind path checks every required child, so both overloads fail in
    // the same way on a bad layout.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and that contains every id below, not
   * only one produced by inflate; it can bind a view already in the hierarchy.
   */
  @NonNull
  public static SportViewXunAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block stands in for early returns: any failed lookup leaves it with break,
    // skipping the constructor call and falling through to the throw below.
    missingId: {
      // id is overwritten before each lookup, so when a break happens it still holds the id that
      // returned null and the error can name it.
      id = R.id.layout_aerobic_effect_level;
      // findChildViewById searches below rootView; its generic return type is inferred from the
      // variable type, so a view of another class under this id raises ClassCastException here
      // rather than returning null.
      SportDynamicsLevelView layoutAerobicEffectLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutAerobicEffectLevel == null) {
        break missingId;
      }

      id = R.id.layout_amplitude_level;
      SportDynamicsLevelView layoutAmplitudeLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmplitudeLevel == null) {
        break missingId;
      }

      id = R.id.layout_anaerobic_effect_level;
      SportDynamicsLevelView layoutAnaerobicEffectLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnaerobicEffectLevel == null) {
        break missingId;
      }

      id = R.id.layout_max_oxygen_level;
      SportDynamicsLevelView layoutMaxOxygenLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaxOxygenLevel == null) {
        break missingId;
      }

      id = R.id.layout_ratio_stride_level;
      SportDynamicsLevelView layoutRatioStrideLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatioStrideLevel == null) {
        break missingId;
      }

      id = R.id.layout_time_touch_level;
      SportDynamicsLevelView layoutTimeTouchLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeTouchLevel == null) {
        break missingId;
      }

      // Lookups run in field order, so if several ids are missing only the first in this sequence
      // is reported.
      id = R.id.rl_aerobic_effect;
      RelativeLayout rlAerobicEffect = ViewBindings.findChildViewById(rootView, id);
      if (rlAerobicEffect == null) {
        break missingId;
      }

      id = R.id.rl_amplitude;
      RelativeLayout rlAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (rlAmplitude == null) {
        break missingId;
      }

      id = R.id.rl_anaerobic_effect;
      RelativeLayout rlAnaerobicEffect = ViewBindings.findChildViewById(rootView, id);
      if (rlAnaerobicEffect == null) {
        break missingId;
      }

      id = R.id.rl_max_oxygen;
      RelativeLayout rlMaxOxygen = ViewBindings.findChildViewById(rootView, id);
      if (rlMaxOxygen == null) {
        break missingId;
      }

      id = R.id.rl_ratio_stride;
      RelativeLayout rlRatioStride = ViewBindings.findChildViewById(rootView, id);
      if (rlRatioStride == null) {
        break missingId;
      }

      id = R.id.rl_recovery_duration;
      RelativeLayout rlRecoveryDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlRecoveryDuration == null) {
        break missingId;
      }

      id = R.id.rl_sport_dynamics;
      ConstraintLayout rlSportDynamics = ViewBindings.findChildViewById(rootView, id);
      if (rlSportDynamics == null) {
        break missingId;
      }

      id = R.id.rl_sport_medal;
      ConstraintLayout rlSportMedal = ViewBindings.findChildViewById(rootView, id);
      if (rlSportMedal == null) {
        break missingId;
      }

      id = R.id.rl_sport_medal_card;
      RelativeLayout rlSportMedalCard = ViewBindings.findChildViewById(rootView, id);
      if (rlSportMedalCard == null) {
        break missingId;
      }

      id = R.id.rl_sport_performance;
      ConstraintLayout rlSportPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rlSportPerformance == null) {
        break missingId;
      }

      id = R.id.rl_time_touch;
      RelativeLayout rlTimeTouch = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeTouch == null) {
        break missingId;
      }

      // The medal list lookup follows the same rule; the layout must give this id a RecyclerView.
      id = R.id.rv_sport_medal;
      RecyclerView rvSportMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvSportMedal == null) {
        break missingId;
      }

      id = R.id.tv_aerobic_effect_desc;
      TextView tvAerobicEffectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAerobicEffectDesc == null) {
        break missingId;
      }

      id = R.id.tv_aerobic_effect_title;
      TextView tvAerobicEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAerobicEffectTitle == null) {
        break missingId;
      }

      id = R.id.tv_aerobic_effect_value;
      TextView tvAerobicEffectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAerobicEffectValue == null) {
        break missingId;
      }

      id = R.id.tv_amplitude;
      TextView tvAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAmplitude == null) {
        break missingId;
      }

      id = R.id.tv_amplitude_value;
      TextView tvAmplitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmplitudeValue == null) {
        break missingId;
      }

      id = R.id.tv_amplitude_value_unit;
      TextView tvAmplitudeValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmplitudeValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_anaerobic_effect_desc;
      TextView tvAnaerobicEffectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnaerobicEffectDesc == null) {
        break missingId;
      }

      id = R.id.tv_anaerobic_effect_title;
      TextView tvAnaerobicEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnaerobicEffectTitle == null) {
        break missingId;
      }

      id = R.id.tv_anaerobic_effect_value;
      TextView tvAnaerobicEffectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAnaerobicEffectValue == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen;
      TextView tvMaxOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygen == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen_performance;
      TextView tvMaxOxygenPerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygenPerformance == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen_unit;
      TextView tvMaxOxygenUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygenUnit == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen_value;
      TextView tvMaxOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygenValue == null) {
        break missingId;
      }

      id = R.id.tv_ratio_stride;
      TextView tvRatioStride = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioStride == null) {
        break missingId;
      }

      id = R.id.tv_ratio_stride_value;
      TextView tvRatioStrideValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioStrideValue == null) {
        break missingId;
      }

      id = R.id.tv_ratio_stride_value_unit;
      TextView tvRatioStrideValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioStrideValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_recovery_duration;
      TextView tvRecoveryDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDuration == null) {
        break missingId;
      }

      id = R.id.tv_recovery_duration_unit;
      TextView tvRecoveryDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDurationUnit == null) {
        break missingId;
      }

      id = R.id.tv_recovery_duration_value;
      TextView tvRecoveryDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_recovery_time;
      TextView tvRecoveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryTime == null) {
        break missingId;
      }

      id = R.id.tv_recovery_time_value;
      TextView tvRecoveryTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_dynamics;
      TextView tvSportDynamics = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDynamics == null) {
        break missingId;
      }

      id = R.id.tv_sport_medal;
      TextView tvSportMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvSportMedal == null) {
        break missingId;
      }

      id = R.id.tv_sport_performance;
      TextView tvSportPerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportPerformance == null) {
        break missingId;
      }

      id = R.id.tv_time_touch;
      TextView tvTimeTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTouch == null) {
        break missingId;
      }

      id = R.id.tv_time_touch_value;
      TextView tvTimeTouchValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTouchValue == null) {
        break missingId;
      }

      id = R.id.tv_time_touch_value_unit;
      TextView tvTimeTouchValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTouchValueUnit == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of rootView throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new SportViewXunAnalysisBinding((ConstraintLayout) rootView,
          layoutAerobicEffectLevel, layoutAmplitudeLevel, layoutAnaerobicEffectLevel,
          layoutMaxOxygenLevel, layoutRatioStrideLevel, layoutTimeTouchLevel, rlAerobicEffect,
          rlAmplitude, rlAnaerobicEffect, rlMaxOxygen, rlRatioStride, rlRecoveryDuration,
          rlSportDynamics, rlSportMedal, rlSportMedalCard, rlSportPerformance, rlTimeTouch,
          rvSportMedal, tvAerobicEffectDesc, tvAerobicEffectTitle, tvAerobicEffectValue,
          tvAmplitude, tvAmplitudeValue, tvAmplitudeValueUnit, tvAnaerobicEffectDesc,
          tvAnaerobicEffectTitle, tvAnaerobicEffectValue, tvMaxOxygen, tvMaxOxygenPerformance,
          tvMaxOxygenUnit, tvMaxOxygenValue, tvRatioStride, tvRatioStrideValue,
          tvRatioStrideValueUnit, tvRecoveryDuration, tvRecoveryDurationUnit,
          tvRecoveryDurationValue, tvRecoveryTime, tvRecoveryTimeValue, tvSportDynamics,
          tvSportMedal, tvSportPerformance, tvTimeTouch, tvTimeTouchValue,
          tvTimeTouchValueUnit);
    }
    // Example: if R.id.rl_amplitude came back null, id still holds that value and getResourceName
    // returns a name of the form package:id/rl_amplitude. If the id is unknown to these Resources,
    // this call itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying the readable name, so a crash log shows which view
    // the layout lacks rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
