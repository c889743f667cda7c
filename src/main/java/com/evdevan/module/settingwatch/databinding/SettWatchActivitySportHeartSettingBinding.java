/*
 * Gives typed access to the sport heart setting layout: the ConstraintLayout root plus sixteen
 * named child views. Both inflate methods create the layout and hand its root to bind, and callers
 * that already hold an inflated root can call bind directly. bind looks up every id in a fixed
 * order and stops at the first one it cannot find. The private constructor runs only after all
 * lookups succeed, so a returned binding never holds a null view. A missing view ends in a
 * NullPointerException that names the resource, and a root that is not a ConstraintLayout fails on
 * the cast.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.widget.SportHeartZoneEffectView;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

/**
 * Holds view references only, with no listeners or state of its own. Whatever the widgets do on
 * this screen is wired up by the code that owns the binding.
 */
public final class SettWatchActivitySportHeartSettingBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept as a ConstraintLayout and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, it is final and written only by the constructor, so a binding
   * cannot be repointed at other views after bind returns.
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

  /**
   * fsvHeartZonesTypeMax and fsvHeartZonesTypeReserve are two independent switch views. Nothing in
   * this class links their states, so any either-or behaviour between them has to be kept by the
   * caller.
   */
  @NonNull
  public final FunctionSwitchView fsvHeartZonesTypeMax;

  @NonNull
  public final FunctionSwitchView fsvHeartZonesTypeReserve;

  /**
   * Bound with the type ConstraintLayout, so the layout must declare these ids with that type.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutHeartWarning;

  @NonNull
  public final ConstraintLayout layoutHeartZonesType;

  /**
   * Bound as plain View, so any view type declared under these ids is accepted; bind checks only
   * that each exists.
   */
  @NonNull
  public final View lineHeartWarning;

  @NonNull
  public final View lineHeartZonesType;

  @NonNull
  public final View lineSportHeart;

  /**
   * The max and reserve effect views are required ids. Both must be present in the layout even if
   * the screen shows only one of them at a time.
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
   * Only bind calls this, after every lookup has returned non-null. The constructor does no checks
   * and just stores the references.
   */
  private SettWatchActivitySportHeartSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fcvHeartWarningSport,
      @NonNull FunctionSettingView fcvHeartWarningSportValue,
      @NonNull FunctionSettingView fsvHeartZonesMax,
      @NonNull FunctionSettingView fsvHeartZonesReserveMax,
      @NonNull FunctionSettingView fsvHeartZonesReserveRest,
      @NonNull FunctionSwitchView fsvHeartZonesTypeMax,
      @NonNull FunctionSwitchView fsvHeartZonesTypeReserve,
      @NonNull ConstraintLayout layoutHeartWarning,
      @NonNull ConstraintLayout layoutHeartZonesType, @NonNull View lineHeartWarning,
      @NonNull View lineHeartZonesType, @NonNull View lineSportHeart,
      @NonNull SportHeartZoneEffectView sportHeartEffectMax,
      @NonNull SportHeartZoneEffectView sportHeartEffectReserve, @NonNull TextView tvHeartWarning,
      @NonNull TextView tvHeartZonesType) {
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
    this.lineHeartWarning = lineHeartWarning;
    this.lineHeartZonesType = lineHeartZonesType;
    this.lineSportHeart = lineSportHeart;
    this.sportHeartEffectMax = sportHeartEffectMax;
    this.sportHeartEffectReserve = sportHeartEffectReserve;
    this.tvHeartWarning = tvHeartWarning;
    this.tvHeartZonesType = tvHeartZonesType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view to give to setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static SettWatchActivitySportHeartSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivitySportHeartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, not the parent.
    // The parent still supplies layout params, and attaching happens below with addView, so bind
    // always receives the real root.
    View root = inflater.inflate(R.layout.sett_watch_activity_sport_heart_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivitySportHeartSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, the error names the earliest one,
      // so fcv_heart_warning_sport is reported before any other.
      id = R.id.fcv_heart_warning_sport;
      // findChildViewById searches beneath rootView, not rootView itself. It returns null instead
      // of throwing when the id is absent, which is what the break tests rely on.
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

      id = R.id.line_heart_warning;
      View lineHeartWarning = ViewBindings.findChildViewById(rootView, id);
      if (lineHeartWarning == null) {
        break missingId;
      }

      id = R.id.line_heart_zones_type;
      View lineHeartZonesType = ViewBindings.findChildViewById(rootView, id);
      if (lineHeartZonesType == null) {
        break missingId;
      }

      id = R.id.line_sport_heart;
      View lineSportHeart = ViewBindings.findChildViewById(rootView, id);
      if (lineSportHeart == null) {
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

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SettWatchActivitySportHeartSettingBinding((ConstraintLayout) rootView,
          fcvHeartWarningSport, fcvHeartWarningSportValue, fsvHeartZonesMax,
          fsvHeartZonesReserveMax, fsvHeartZonesReserveRest, fsvHeartZonesTypeMax,
          fsvHeartZonesTypeReserve, layoutHeartWarning, layoutHeartZonesType, lineHeartWarning,
          lineHeartZonesType, lineSportHeart, sportHeartEffectMax, sportHeartEffectReserve,
          tvHeartWarning, tvHeartZonesType);
    }
    // Example: if only tv_heart_zones_type is absent, id still holds R.id.tv_heart_zones_type.
    // getResourceName returns a name of the form package:id/tv_heart_zones_type, and that name
    // follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
