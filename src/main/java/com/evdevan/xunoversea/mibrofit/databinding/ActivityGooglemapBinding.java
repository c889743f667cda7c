/*
 * Binds the activity_googlemap layout, whose root is a RelativeLayout, to seven typed child
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * child by ID and either returns a fully filled, unchangeable binding or throws, naming the first
 * view it could not find.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityGooglemapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * gps1 to gps3 are typed as plain View, so bind accepts any view class under these IDs and
   * callers get only View methods.
   */
  @NonNull
  public final View gps1;

  @NonNull
  public final View gps2;

  @NonNull
  public final View gps3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  private ActivityGooglemapBinding(@NonNull RelativeLayout rootView, @NonNull View gps1,
      @NonNull View gps2, @NonNull View gps3, @NonNull ImageView ivBack, @NonNull TextView tvKm,
      @NonNull TextView tvTime, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.gps1 = gps1;
    this.gps2 = gps2;
    this.gps3 = gps3;
    this.ivBack = ivBack;
    this.tvKm = tvKm;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGooglemapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_googlemap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGooglemapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order gps1, gps2, gps3, iv_back, tv_km, tv_time, tv_unit. The first null
    // breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.gps1;
      View gps1 = ViewBindings.findChildViewById(rootView, id);
      if (gps1 == null) {
        break missingId;
      }

      id = R.id.gps2;
      View gps2 = ViewBindings.findChildViewById(rootView, id);
      if (gps2 == null) {
        break missingId;
      }

      id = R.id.gps3;
      View gps3 = ViewBindings.findChildViewById(rootView, id);
      if (gps3 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; a root of another type throws
      // ClassCastException even when all seven children exist.
      return new ActivityGooglemapBinding((RelativeLayout) rootView, gps1, gps2, gps3, ivBack, tvKm,
          tvTime, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
