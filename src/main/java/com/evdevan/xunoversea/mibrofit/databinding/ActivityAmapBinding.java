/*
 * Binds the map screen's layout, whose root is a RelativeLayout, to final fields for each required
 * child view. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root straight to bind. Both paths end in bind, which looks up every child in a
 * fixed order and builds an instance only when all of them are found. Because the fields are
 * assigned once, an instance always refers to the views of the single tree it was bound from.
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

import com.amap.api.maps.MapView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * 高德地图页面
 */
public final class ActivityAmapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View gps1;

  @NonNull
  public final View gps2;

  @NonNull
  public final View gps3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MapView mMapView;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  /**
   * Reachable only from bind, once every argument has passed its null check.
   */
  private ActivityAmapBinding(@NonNull RelativeLayout rootView, @NonNull View gps1,
      @NonNull View gps2, @NonNull View gps3, @NonNull ImageView ivBack,
      @NonNull MapView mMapView, @NonNull TextView tvKm, @NonNull TextView tvTime,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.gps1 = gps1;
    this.gps2 = gps2;
    this.gps3 = gps3;
    this.ivBack = ivBack;
    this.mMapView = mMapView;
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
  public static ActivityAmapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params.
    // The addView below does the attaching, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_amap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found.
    // For example, if gps1, gps2 and gps3 are found but iv_back is not, id equals R.id.iv_back and
    // the exception below names that resource.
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

      id = R.id.mMapView;
      MapView mMapView = ViewBindings.findChildViewById(rootView, id);
      if (mMapView == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityAmapBinding((RelativeLayout) rootView, gps1, gps2, gps3, ivBack, mMapView,
          tvKm, tvTime, tvUnit);
    }
    // Reached only through a break, so id is always the first ID in the checking order whose view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
