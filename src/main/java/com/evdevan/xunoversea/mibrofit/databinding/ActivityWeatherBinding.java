/*
 * Binds the activity_weather layout, with a LinearLayout root, to six typed child views: three
 * FunctionSwitchView rows, a container, a title bar and a text view. inflate produces the tree and
 * hands it to bind, which can also be used on its own. bind checks each id in a fixed order and
 * constructs the binding only when all six are found, otherwise throwing with the first missing
 * name.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityWeatherBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvPushWeatherSwitch;

  /**
   * This field and fcvWeatherUnitF are separate switch rows, each looked up under its own id.
   */
  @NonNull
  public final FunctionSwitchView fcvWeatherUnitC;

  @NonNull
  public final FunctionSwitchView fcvWeatherUnitF;

  @NonNull
  public final LinearLayout layoutWeatherUnit;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvWeatherUnit;

  /**
   * Private, so bind's all-found check is the only path to an instance.
   */
  private ActivityWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionSwitchView fcvPushWeatherSwitch,
      @NonNull FunctionSwitchView fcvWeatherUnitC, @NonNull FunctionSwitchView fcvWeatherUnitF,
      @NonNull LinearLayout layoutWeatherUnit, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvWeatherUnit) {
    this.rootView = rootView;
    this.fcvPushWeatherSwitch = fcvPushWeatherSwitch;
    this.fcvWeatherUnitC = fcvWeatherUnitC;
    this.fcvWeatherUnitF = fcvWeatherUnitF;
    this.layoutWeatherUnit = layoutWeatherUnit;
    this.mTopBar = mTopBar;
    this.tvWeatherUnit = tvWeatherUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and attaching happens below only when requested, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id naming that
    // view. If fcv_push_weather_switch is missing, id is R.id.fcv_push_weather_switch and none of
    // the other five ids are searched.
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
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_weather_unit;
      TextView tvWeatherUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityWeatherBinding((LinearLayout) rootView, fcvPushWeatherSwitch,
          fcvWeatherUnitC, fcvWeatherUnitF, layoutWeatherUnit, mTopBar, tvWeatherUnit);
    }
    // Reached only via break, with id set to the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
