/*
 * Wraps the layout of the sport heart rate settings screen. It holds sixteen typed child views:
 * switch rows, value setting rows, two heart zone effect views, grouping layouts, a divider view,
 * text labels, the status bar area and the title bar. Both inflate overloads inflate the layout
 * and defer to bind. bind performs one lookup per child in a fixed order and stops at the first id
 * it cannot find, throwing an error that names it. Once built, the binding only hands out these
 * references and the root from getRoot.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.sport.SportHeartZoneEffectView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * Every field is final and non-null. The private constructor is reached only from bind, after all
 * sixteen children have been found.
 */
public final class ActivitySportHeartSettingBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FunctionSwitchView, while the field declared just below it is a FunctionSettingView.
   * The fcv prefix does not tell which of the two types a field has.
   */
  @NonNull
  public final FunctionSwitchView fcvHeartWarningSport;

  @NonNull
  public final FunctionSettingView fcvHeartWarningSportValue;

  @NonNull
  public final FunctionSettingView fsvHeartZonesMax;

  @NonNull
  public final FunctionSettingView fsvHeartZonesReserveMax;

  @NonNull
  public final FunctionSettingView fsvHeartZonesReserveRest;

  @NonNull
  public final FunctionSwitchView fsvHeartZonesTypeMax;

  @NonNull
  public final FunctionSwitchView fsvHeartZonesTypeReserve;

  @NonNull
  public final ConstraintLayout layoutHeartWarning;

  @NonNull
  public final ConstraintLayout layoutHeartZonesType;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  /**
   * Declared as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View lineSportHeart;

  @NonNull
  public final XunTitleView mTopBar;

  /**
   * One of two SportHeartZoneEffectView fields. The two are kept apart only by their field names
   * and the order of the constructor parameters.
   */
  @NonNull
  public final SportHeartZoneEffectView sportHeartEffectMax;

  @NonNull
  public final SportHeartZoneEffectView sportHeartEffectReserve;

  @NonNull
  public final TextView tvHeartWarning;

  @NonNull
  public final TextView tvHeartZonesType;

  /**
   * The parameters follow the argument order used in bind. Several types repeat: four
   * FunctionSettingView, three FunctionSwitchView, three ConstraintLayout besides the root, two
   * SportHeartZoneEffectView and two TextView. A misordered pair of the same type would compile
   * but would bind each view to the other's field.
   */
  private ActivitySportHeartSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fcvHeartWarningSport,
      @NonNull FunctionSettingView fcvHeartWarningSportValue,
      @NonNull FunctionSettingView fsvHeartZonesMax,
      @NonNull FunctionSettingView fsvHeartZonesReserveMax,
      @NonNull FunctionSettingView fsvHeartZonesReserveRest,
      @NonNull FunctionSwitchView fsvHeartZonesTypeMax,
      @NonNull FunctionSwitchView fsvHeartZonesTypeReserve,
      @NonNull ConstraintLayout layoutHeartWarning,
      @NonNull ConstraintLayout layoutHeartZonesType, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull View lineSportHeart, @NonNull XunTitleView mTopBar,
      @NonNull SportHeartZoneEffectView sportHeartEffectMax,
      @NonNull SportHeartZoneEffectView sportHeartEffectReserve,
      @NonNull TextView tvHeartWarning, @NonNull TextView tvHeartZonesType) {
    this.rootView = rootView;
    this.fcvHeartWarningSport = fcvHeartWarningSport;
    this.fcvHeartWarningSportValue = fcvHeartWarningSportValue;
    this.fsvHeartZonesMax = fsvHeartZonesMax;
    this.fsvHeartZonesReserveMax = fsvHeartZonesReserveMax;
    this.fsvHeartZonesReserveRest = fsvHeartZonesReserveRest;
    this.fsvHeartZonesTypeMax = fsvHeartZonesTypeMax;
    this.fsvHeartZonesTypeReserve = fsvHeartZonesTypeReserve;
    this.layoutHeartWarning = layoutHeartWarning;
    this.layoutHeartZonesType = layoutHeartZonesType;
    this.layoutStatusbar = layoutStatusbar;
    this.lineSportHeart = lineSportHeart;
    this.mTopBar = mTopBar;
    this.sportHeartEffectMax = sportHeartEffectMax;
    this.sportHeartEffectReserve = sportHeartEffectReserve;
    this.tvHeartWarning = tvHeartWarning;
    this.tvHeartZonesType = tvHeartZonesType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportHeartSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportHeartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with the parent used only for layout params. It is
    // added afterwards if requested, and then a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_sport_heart_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportHeartSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // Sixteen lookups run in the order written. For example, if both sport_heart_effect_max and
    // tv_heart_zones_type are missing, the error names sport_heart_effect_max, the earlier of the
    // two, and never reaches the later one.
    missingId: {
      id = R.id.fcv_heart_warning_sport;
      FunctionSwitchView fcvHeartWarningSport = ViewBindings.findChildViewById(rootView, id);
      if (fcvHeartWarningSport == null) {
        break missingId;
      }

      id = R.id.fcv_heart_warning_sport_value;
      FunctionSettingView fcvHeartWarningSportValue = ViewBindings.findChildViewById(rootView, id);
      if (fcvHeartWarningSportValue == null) {
        break missingId;
      }

      id = R.id.fsv_heart_zones_max;
      FunctionSettingView fsvHeartZonesMax = ViewBindings.findChildViewById(rootView, id);
      if (fsvHeartZonesMax == null) {
        break missingId;
      }

      id = R.id.fsv_heart_zones_reserve_max;
      FunctionSettingView fsvHeartZonesReserveMax = ViewBindings.findChildViewById(rootView, id);
      if (fsvHeartZonesReserveMax == null) {
        break missingId;
      }

      id = R.id.fsv_heart_zones_reserve_rest;
      FunctionSettingView fsvHeartZonesReserveRest = ViewBindings.findChildViewById(rootView, id);
      if (fsvHeartZonesReserveRest == null) {
        break missingId;
      }

      id = R.id.fsv_heart_zones_type_max;
      FunctionSwitchView fsvHeartZonesTypeMax = ViewBindings.findChildViewById(rootView, id);
      if (fsvHeartZonesTypeMax == null) {
        break missingId;
      }

      id = R.id.fsv_heart_zones_type_reserve;
      FunctionSwitchView fsvHeartZonesTypeReserve = ViewBindings.findChildViewById(rootView, id);
      if (fsvHeartZonesTypeReserve == null) {
        break missingId;
      }

      id = R.id.layout_heart_warning;
      ConstraintLayout layoutHeartWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeartWarning == null) {
        break missingId;
      }

      id = R.id.layout_heart_zones_type;
      ConstraintLayout layoutHeartZonesType = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeartZonesType == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.line_sport_heart;
      // Any view type satisfies this lookup, because the target type is plain View. Only the
      // presence of the id is checked here.
      View lineSportHeart = ViewBindings.findChildViewById(rootView, id);
      if (lineSportHeart == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.sport_heart_effect_max;
      SportHeartZoneEffectView sportHeartEffectMax = ViewBindings.findChildViewById(rootView, id);
      if (sportHeartEffectMax == null) {
        break missingId;
      }

      id = R.id.sport_heart_effect_reserve;
      SportHeartZoneEffectView sportHeartEffectReserve = ViewBindings.findChildViewById(rootView, id);
      if (sportHeartEffectReserve == null) {
        break missingId;
      }

      id = R.id.tv_heart_warning;
      TextView tvHeartWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartWarning == null) {
        break missingId;
      }

      id = R.id.tv_heart_zones_type;
      TextView tvHeartZonesType = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartZonesType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException. The
      // argument order must stay in step with the constructor.
      return new ActivitySportHeartSettingBinding((ConstraintLayout) rootView,
          fcvHeartWarningSport, fcvHeartWarningSportValue, fsvHeartZonesMax,
          fsvHeartZonesReserveMax, fsvHeartZonesReserveRest, fsvHeartZonesTypeMax,
          fsvHeartZonesTypeReserve, layoutHeartWarning, layoutHeartZonesType, layoutStatusbar,
          lineSportHeart, mTopBar, sportHeartEffectMax, sportHeartEffectReserve, tvHeartWarning,
          tvHeartZonesType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
