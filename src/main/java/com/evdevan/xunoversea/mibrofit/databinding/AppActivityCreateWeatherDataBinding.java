/*
 * Binds the app_activity_create_weather_data layout by looking up five Buttons and thirty-seven
 * EditTexts by ID and exposing them as public final fields. Callers use inflate, which inflates
 * the layout and passes its root to bind, or call bind directly on a view that already holds this
 * layout. The private constructor is reached only from bind. bind looks up every view before
 * building anything, so a binding either has all forty-two views set or is never created. getRoot
 * returns the LinearLayout at the top of the tree.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class AppActivityCreateWeatherDataBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept under its concrete LinearLayout type so getRoot can
   * return it without a cast, narrowing the View return type of ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Button fields come first, then the EditText fields, each group sorted by resource ID name.
   * The fields, the constructor parameters, the assignments and the bind steps all follow this one
   * order, so adding a view means changing all four together.
   */
  @NonNull
  public final Button btnSendAll;

  @NonNull
  public final Button btnSendAstronomy;

  @NonNull
  public final Button btnSendOcean;

  @NonNull
  public final Button btnSendPop;

  @NonNull
  public final Button btnSendWeather;

  /**
   * Each field name is the camelCase form of its ID. For example, etAstronomyIsSouth holds the
   * view found under R.id.et_astronomy_is_south.
   */
  @NonNull
  public final EditText etAstronomyIsSouth;

  @NonNull
  public final EditText etDailyCode;

  @NonNull
  public final EditText etDailyDate;

  @NonNull
  public final EditText etDailyTempMax;

  @NonNull
  public final EditText etDailyTempMin;

  @NonNull
  public final EditText etDailyUvl;

  @NonNull
  public final EditText etHourlyCode;

  @NonNull
  public final EditText etHourlyTemp;

  @NonNull
  public final EditText etHourlyTime;

  @NonNull
  public final EditText etMoonCode;

  @NonNull
  public final EditText etMoonDate;

  @NonNull
  public final EditText etMoonIllumination;

  @NonNull
  public final EditText etMoonPhaseTime;

  @NonNull
  public final EditText etMoonrise;

  @NonNull
  public final EditText etMoonset;

  @NonNull
  public final EditText etNowAqi;

  @NonNull
  public final EditText etNowAqiCode;

  @NonNull
  public final EditText etNowCode;

  @NonNull
  public final EditText etNowTemp;

  @NonNull
  public final EditText etNowTempMax;

  @NonNull
  public final EditText etNowTempMin;

  @NonNull
  public final EditText etNowUvl;

  @NonNull
  public final EditText etOceanLocationId;

  @NonNull
  public final EditText etOceanLocationName;

  @NonNull
  public final EditText etPopTime;

  @NonNull
  public final EditText etPopValue;

  @NonNull
  public final EditText etSunDate;

  @NonNull
  public final EditText etSunrise;

  @NonNull
  public final EditText etSunset;

  @NonNull
  public final EditText etTideDate;

  @NonNull
  public final EditText etTideHourlyHeight;

  @NonNull
  public final EditText etTideHourlyTime;

  @NonNull
  public final EditText etTideTableHeight;

  @NonNull
  public final EditText etTideTableTime;

  @NonNull
  public final EditText etTideTableType;

  @NonNull
  public final EditText etWeatherCity;

  @NonNull
  public final EditText etWeatherDistrict;

  /**
   * Private, so a binding can only come from bind after every lookup has passed. Thirty-seven
   * parameters share the EditText type, so swapping two arguments still compiles but wires a field
   * to the wrong view.
   */
  private AppActivityCreateWeatherDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendAll, @NonNull Button btnSendAstronomy, @NonNull Button btnSendOcean,
      @NonNull Button btnSendPop, @NonNull Button btnSendWeather,
      @NonNull EditText etAstronomyIsSouth, @NonNull EditText etDailyCode,
      @NonNull EditText etDailyDate, @NonNull EditText etDailyTempMax,
      @NonNull EditText etDailyTempMin, @NonNull EditText etDailyUvl,
      @NonNull EditText etHourlyCode, @NonNull EditText etHourlyTemp,
      @NonNull EditText etHourlyTime, @NonNull EditText etMoonCode, @NonNull EditText etMoonDate,
      @NonNull EditText etMoonIllumination, @NonNull EditText etMoonPhaseTime,
      @NonNull EditText etMoonrise, @NonNull EditText etMoonset, @NonNull EditText etNowAqi,
      @NonNull EditText etNowAqiCode, @NonNull EditText etNowCode, @NonNull EditText etNowTemp,
      @NonNull EditText etNowTempMax, @NonNull EditText etNowTempMin, @NonNull EditText etNowUvl,
      @NonNull EditText etOceanLocationId, @NonNull EditText etOceanLocationName,
      @NonNull EditText etPopTime, @NonNull EditText etPopValue, @NonNull EditText etSunDate,
      @NonNull EditText etSunrise, @NonNull EditText etSunset, @NonNull EditText etTideDate,
      @NonNull EditText etTideHourlyHeight, @NonNull EditText etTideHourlyTime,
      @NonNull EditText etTideTableHeight, @NonNull EditText etTideTableTime,
      @NonNull EditText etTideTableType, @NonNull EditText etWeatherCity,
      @NonNull EditText etWeatherDistrict) {
    this.rootView = rootView;
    this.btnSendAll = btnSendAll;
    this.btnSendAstronomy = btnSendAstronomy;
    this.btnSendOcean = btnSendOcean;
    this.btnSendPop = btnSendPop;
    this.btnSendWeather = btnSendWeather;
    this.etAstronomyIsSouth = etAstronomyIsSouth;
    this.etDailyCode = etDailyCode;
    this.etDailyDate = etDailyDate;
    this.etDailyTempMax = etDailyTempMax;
    this.etDailyTempMin = etDailyTempMin;
    this.etDailyUvl = etDailyUvl;
    this.etHourlyCode = etHourlyCode;
    this.etHourlyTemp = etHourlyTemp;
    this.etHourlyTime = etHourlyTime;
    this.etMoonCode = etMoonCode;
    this.etMoonDate = etMoonDate;
    this.etMoonIllumination = etMoonIllumination;
    this.etMoonPhaseTime = etMoonPhaseTime;
    this.etMoonrise = etMoonrise;
    this.etMoonset = etMoonset;
    this.etNowAqi = etNowAqi;
    this.etNowAqiCode = etNowAqiCode;
    this.etNowCode = etNowCode;
    this.etNowTemp = etNowTemp;
    this.etNowTempMax = etNowTempMax;
    this.etNowTempMin = etNowTempMin;
    this.etNowUvl = etNowUvl;
    this.etOceanLocationId = etOceanLocationId;
    this.etOceanLocationName = etOceanLocationName;
    this.etPopTime = etPopTime;
    this.etPopValue = etPopValue;
    this.etSunDate = etSunDate;
    this.etSunrise = etSunrise;
    this.etSunset = etSunset;
    this.etTideDate = etTideDate;
    this.etTideHourlyHeight = etTideHourlyHeight;
    this.etTideHourlyTime = etTideHourlyTime;
    this.etTideTableHeight = etTideTableHeight;
    this.etTideTableTime = etTideTableTime;
    this.etTideTableType = etTideTableType;
    this.etWeatherCity = etWeatherCity;
    this.etWeatherDistrict = etWeatherDistrict;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout attributes then have no container to build
   * LayoutParams from, and nothing is attached.
   */
  @NonNull
  public static AppActivityCreateWeatherDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityCreateWeatherDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets LayoutParams of the parent's type, but attachToRoot stays
    // false. With true, LayoutInflater would return parent instead of the layout root, and bind
    // would search and cast the wrong view. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.app_activity_create_weather_data, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view that holds this layout, including one inflated elsewhere. rootView must
   * itself be a LinearLayout, or the cast in the final return throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static AppActivityCreateWeatherDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    // The label has the same name as the String declared after the block. Labels and variables
    // live in separate namespaces, so the two do not clash.
    missingId: {
      // id is set before each lookup and left as it is on break, so after the block it names the
      // first view not found, and later views are never checked. Example: if only btn_send_pop is
      // absent, the first three Buttons are found, id becomes R.id.btn_send_pop, and the thrown
      // message names that ID.
      id = R.id.btn_send_all;
      // findChildViewById returns null when no view beneath rootView carries the ID. When several
      // views carry it, the first one found is used.
      Button btnSendAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAll == null) {
        break missingId;
      }

      id = R.id.btn_send_astronomy;
      Button btnSendAstronomy = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAstronomy == null) {
        break missingId;
      }

      id = R.id.btn_send_ocean;
      Button btnSendOcean = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOcean == null) {
        break missingId;
      }

      id = R.id.btn_send_pop;
      Button btnSendPop = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPop == null) {
        break missingId;
      }

      id = R.id.btn_send_weather;
      Button btnSendWeather = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWeather == null) {
        break missingId;
      }

      // From here the locals are EditText. The generic lookup's result is cast by the assignment,
      // so a view with this ID that is not an EditText throws ClassCastException here instead of
      // reaching break.
      id = R.id.et_astronomy_is_south;
      EditText etAstronomyIsSouth = ViewBindings.findChildViewById(rootView, id);
      if (etAstronomyIsSouth == null) {
        break missingId;
      }

      id = R.id.et_daily_code;
      EditText etDailyCode = ViewBindings.findChildViewById(rootView, id);
      if (etDailyCode == null) {
        break missingId;
      }

      id = R.id.et_daily_date;
      EditText etDailyDate = ViewBindings.findChildViewById(rootView, id);
      if (etDailyDate == null) {
        break missingId;
      }

      id = R.id.et_daily_temp_max;
      EditText etDailyTempMax = ViewBindings.findChildViewById(rootView, id);
      if (etDailyTempMax == null) {
        break missingId;
      }

      id = R.id.et_daily_temp_min;
      EditText etDailyTempMin = ViewBindings.findChildViewById(rootView, id);
      if (etDailyTempMin == null) {
        break missingId;
      }

      id = R.id.et_daily_uvl;
      EditText etDailyUvl = ViewBindings.findChildViewById(rootView, id);
      if (etDailyUvl == null) {
        break missingId;
      }

      id = R.id.et_hourly_code;
      EditText etHourlyCode = ViewBindings.findChildViewById(rootView, id);
      if (etHourlyCode == null) {
        break missingId;
      }

      id = R.id.et_hourly_temp;
      EditText etHourlyTemp = ViewBindings.findChildViewById(rootView, id);
      if (etHourlyTemp == null) {
        break missingId;
      }

      id = R.id.et_hourly_time;
      EditText etHourlyTime = ViewBindings.findChildViewById(rootView, id);
      if (etHourlyTime == null) {
        break missingId;
      }

      id = R.id.et_moon_code;
      EditText etMoonCode = ViewBindings.findChildViewById(rootView, id);
      if (etMoonCode == null) {
        break missingId;
      }

      id = R.id.et_moon_date;
      EditText etMoonDate = ViewBindings.findChildViewById(rootView, id);
      if (etMoonDate == null) {
        break missingId;
      }

      id = R.id.et_moon_illumination;
      EditText etMoonIllumination = ViewBindings.findChildViewById(rootView, id);
      if (etMoonIllumination == null) {
        break missingId;
      }

      id = R.id.et_moon_phase_time;
      EditText etMoonPhaseTime = ViewBindings.findChildViewById(rootView, id);
      if (etMoonPhaseTime == null) {
        break missingId;
      }

      id = R.id.et_moonrise;
      EditText etMoonrise = ViewBindings.findChildViewById(rootView, id);
      if (etMoonrise == null) {
        break missingId;
      }

      id = R.id.et_moonset;
      EditText etMoonset = ViewBindings.findChildViewById(rootView, id);
      if (etMoonset == null) {
        break missingId;
      }

      // Each lookup searches from rootView again and does not depend on the ones before it. Their
      // order only decides which ID gets reported when several views are missing.
      id = R.id.et_now_aqi;
      EditText etNowAqi = ViewBindings.findChildViewById(rootView, id);
      if (etNowAqi == null) {
        break missingId;
      }

      id = R.id.et_now_aqi_code;
      EditText etNowAqiCode = ViewBindings.findChildViewById(rootView, id);
      if (etNowAqiCode == null) {
        break missingId;
      }

      id = R.id.et_now_code;
      EditText etNowCode = ViewBindings.findChildViewById(rootView, id);
      if (etNowCode == null) {
        break missingId;
      }

      id = R.id.et_now_temp;
      EditText etNowTemp = ViewBindings.findChildViewById(rootView, id);
      if (etNowTemp == null) {
        break missingId;
      }

      id = R.id.et_now_temp_max;
      EditText etNowTempMax = ViewBindings.findChildViewById(rootView, id);
      if (etNowTempMax == null) {
        break missingId;
      }

      id = R.id.et_now_temp_min;
      EditText etNowTempMin = ViewBindings.findChildViewById(rootView, id);
      if (etNowTempMin == null) {
        break missingId;
      }

      id = R.id.et_now_uvl;
      EditText etNowUvl = ViewBindings.findChildViewById(rootView, id);
      if (etNowUvl == null) {
        break missingId;
      }

      id = R.id.et_ocean_location_id;
      EditText etOceanLocationId = ViewBindings.findChildViewById(rootView, id);
      if (etOceanLocationId == null) {
        break missingId;
      }

      id = R.id.et_ocean_location_name;
      EditText etOceanLocationName = ViewBindings.findChildViewById(rootView, id);
      if (etOceanLocationName == null) {
        break missingId;
      }

      id = R.id.et_pop_time;
      EditText etPopTime = ViewBindings.findChildViewById(rootView, id);
      if (etPopTime == null) {
        break missingId;
      }

      id = R.id.et_pop_value;
      EditText etPopValue = ViewBindings.findChildViewById(rootView, id);
      if (etPopValue == null) {
        break missingId;
      }

      id = R.id.et_sun_date;
      EditText etSunDate = ViewBindings.findChildViewById(rootView, id);
      if (etSunDate == null) {
        break missingId;
      }

      id = R.id.et_sunrise;
      EditText etSunrise = ViewBindings.findChildViewById(rootView, id);
      if (etSunrise == null) {
        break missingId;
      }

      id = R.id.et_sunset;
      EditText etSunset = ViewBindings.findChildViewById(rootView, id);
      if (etSunset == null) {
        break missingId;
      }

      id = R.id.et_tide_date;
      EditText etTideDate = ViewBindings.findChildViewById(rootView, id);
      if (etTideDate == null) {
        break missingId;
      }

      id = R.id.et_tide_hourly_height;
      EditText etTideHourlyHeight = ViewBindings.findChildViewById(rootView, id);
      if (etTideHourlyHeight == null) {
        break missingId;
      }

      id = R.id.et_tide_hourly_time;
      EditText etTideHourlyTime = ViewBindings.findChildViewById(rootView, id);
      if (etTideHourlyTime == null) {
        break missingId;
      }

      id = R.id.et_tide_table_height;
      EditText etTideTableHeight = ViewBindings.findChildViewById(rootView, id);
      if (etTideTableHeight == null) {
        break missingId;
      }

      id = R.id.et_tide_table_time;
      EditText etTideTableTime = ViewBindings.findChildViewById(rootView, id);
      if (etTideTableTime == null) {
        break missingId;
      }

      id = R.id.et_tide_table_type;
      EditText etTideTableType = ViewBindings.findChildViewById(rootView, id);
      if (etTideTableType == null) {
        break missingId;
      }

      id = R.id.et_weather_city;
      EditText etWeatherCity = ViewBindings.findChildViewById(rootView, id);
      if (etWeatherCity == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every local is non-null, which is what the
      // constructor's @NonNull parameters rely on.
      id = R.id.et_weather_district;
      EditText etWeatherDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etWeatherDistrict == null) {
        break missingId;
      }

      // Reached only when no break happened. The cast of rootView to LinearLayout is first checked
      // at this point.
      return new AppActivityCreateWeatherDataBinding((LinearLayout) rootView, btnSendAll,
          btnSendAstronomy, btnSendOcean, btnSendPop, btnSendWeather, etAstronomyIsSouth,
          etDailyCode, etDailyDate, etDailyTempMax, etDailyTempMin, etDailyUvl, etHourlyCode,
          etHourlyTemp, etHourlyTime, etMoonCode, etMoonDate, etMoonIllumination, etMoonPhaseTime,
          etMoonrise, etMoonset, etNowAqi, etNowAqiCode, etNowCode, etNowTemp, etNowTempMax,
          etNowTempMin, etNowUvl, etOceanLocationId, etOceanLocationName, etPopTime, etPopValue,
          etSunDate, etSunrise, etSunset, etTideDate, etTideHourlyHeight, etTideHourlyTime,
          etTideTableHeight, etTideTableTime, etTideTableType, etWeatherCity, etWeatherDistrict);
    }
    // Reached only through break. getResourceName turns the int into the full resource name in
    // package:type/entry form, for example one ending in id/et_weather_city when that view is the
    // first missing one. It throws Resources.NotFoundException if id is not known to rootView's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means inflate and bind never yield a partly filled
    // binding. Callers that want to recover must catch the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
