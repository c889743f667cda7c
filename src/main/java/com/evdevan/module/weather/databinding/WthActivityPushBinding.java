/*
 * Binds the views of the wth_activity_push layout to typed fields. The two inflate methods build
 * the view tree and hand it to bind. bind looks up every required child by ID and either returns a
 * binding holding them or throws with the first ID it could not find. The root view must be a
 * LinearLayout, since bind casts it to one and getRoot returns it with that type.
 */
package com.evdevan.module.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.weather.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

/**
 * Holds one final reference per child view with an ID, plus the root. All of them are set once by
 * the private constructor, so instances only come from bind.
 */
public final class WthActivityPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvPushWeatherSwitch;

  @NonNull
  public final FunctionSwitchView fcvWeatherUnitC;

  @NonNull
  public final FunctionSwitchView fcvWeatherUnitF;

  @NonNull
  public final LinearLayout layoutWeatherUnit;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvWeatherUnit;

  @NonNull
  public final View viewLine;

  private WthActivityPushBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionSwitchView fcvPushWeatherSwitch, @NonNull FunctionSwitchView fcvWeatherUnitC,
      @NonNull FunctionSwitchView fcvWeatherUnitF, @NonNull LinearLayout layoutWeatherUnit,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvWeatherUnit, @NonNull View viewLine) {
    this.rootView = rootView;
    this.fcvPushWeatherSwitch = fcvPushWeatherSwitch;
    this.fcvWeatherUnitC = fcvWeatherUnitC;
    this.fcvWeatherUnitF = fcvWeatherUnitF;
    this.layoutWeatherUnit = layoutWeatherUnit;
    this.mTopBar = mTopBar;
    this.tvWeatherUnit = tvWeatherUnit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WthActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and layout parameters declared on the root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WthActivityPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so bind receives the
    // inflated root itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.wth_activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WthActivityPushBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labelled block
    // therefore leaves id holding the first view that was not found, checked in the same order as
    // the fields.
    missingId: {
      id = R.id.fcv_push_weather_switch;
      FunctionSwitchView fcvPushWeatherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fcvPushWeatherSwitch == null) {
        break missingId;
      }

      id = R.id.fcv_weather_unit_c;
      FunctionSwitchView fcvWeatherUnitC = ViewBindings.findChildViewById(rootView, id);
      if (fcvWeatherUnitC == null) {
        break missingId;
      }

      id = R.id.fcv_weather_unit_f;
      FunctionSwitchView fcvWeatherUnitF = ViewBindings.findChildViewById(rootView, id);
      if (fcvWeatherUnitF == null) {
        break missingId;
      }

      id = R.id.layout_weather_unit;
      LinearLayout layoutWeatherUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherUnit == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_weather_unit;
      TextView tvWeatherUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherUnit == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WthActivityPushBinding((LinearLayout) rootView, fcvPushWeatherSwitch,
          fcvWeatherUnitC, fcvWeatherUnitF, layoutWeatherUnit, mTopBar, tvWeatherUnit, viewLine);
    }
    // Turns the numeric ID into its package:type/entry resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
