/*
 * Wraps the views of the device_item_devicemenu_item layout in typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order, casts the root to
 * RelativeLayout and passes everything to the private constructor. The root is reachable both
 * through getRoot and through rlMain, which are the same object. If a child is missing, binding
 * stops with a NullPointerException that names that child's resource, so a returned binding has no
 * null fields.
 */
package com.evdevan.module.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.device.R;

public final class DeviceItemDevicemenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnWeatherSync;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View itemLine;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final LinearLayout layoutWeather;

  /**
   * Not looked up by id: bind sets this to the cast root, so it is the same object as the private
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWeatherDescription;

  @NonNull
  public final TextView tvWeatherName;

  @NonNull
  public final TextView tvWeatherSync;

  @NonNull
  public final View weatherItemLine;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each final field gets a
   * non-null view.
   */
  private DeviceItemDevicemenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnWeatherSync, @NonNull ConstraintLayout itemLayout,
      @NonNull View itemLine, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRedPoint, @NonNull LinearLayout layoutWeather,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvName,
      @NonNull TextView tvWeatherDescription, @NonNull TextView tvWeatherName,
      @NonNull TextView tvWeatherSync, @NonNull View weatherItemLine) {
    this.rootView = rootView;
    this.btnWeatherSync = btnWeatherSync;
    this.itemLayout = itemLayout;
    this.itemLine = itemLine;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivRedPoint = ivRedPoint;
    this.layoutWeather = layoutWeather;
    this.rlMain = rlMain;
    this.tvName = tvName;
    this.tvWeatherDescription = tvWeatherDescription;
    this.tvWeatherName = tvWeatherName;
    this.tvWeatherSync = tvWeatherSync;
    this.weatherItemLine = weatherItemLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemDevicemenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDevicemenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it, so bind always receives the root itself and not the parent.
    View root = inflater.inflate(R.layout.device_item_devicemenu_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDevicemenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view just found
    // missing; for example, if item_line is absent, the first two lookups succeed and id ends as
    // R.id.item_line.
    missingId: {
      id = R.id.btn_weather_sync;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      LinearLayout btnWeatherSync = ViewBindings.findChildViewById(rootView, id);
      if (btnWeatherSync == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.layout_weather;
      LinearLayout layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, before the
      // remaining lookups run.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_weather_description;
      TextView tvWeatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDescription == null) {
        break missingId;
      }

      id = R.id.tv_weather_name;
      TextView tvWeatherName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherName == null) {
        break missingId;
      }

      id = R.id.tv_weather_sync;
      TextView tvWeatherSync = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherSync == null) {
        break missingId;
      }

      id = R.id.weather_item_line;
      View weatherItemLine = ViewBindings.findChildViewById(rootView, id);
      if (weatherItemLine == null) {
        break missingId;
      }

      return new DeviceItemDevicemenuItemBinding((RelativeLayout) rootView, btnWeatherSync,
          itemLayout, itemLine, ivArrow, ivIcon, ivRedPoint, layoutWeather, rlMain, tvName,
          tvWeatherDescription, tvWeatherName, tvWeatherSync, weatherItemLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
