/*
 * Binds the device_item_mine_device layout to typed final fields, with a ConstraintLayout root
 * that also serves as layoutMain. inflate builds the tree and passes the root to bind. bind finds
 * six children by id in a fixed order and then builds the binding. The first child that is missing
 * ends binding with a NullPointerException that carries its resource name.
 */
package com.evdevan.module.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.device.R;

public final class DeviceItemMineDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gl50;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Set from the cast root in bind, not from a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private DeviceItemMineDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gl50,
      @NonNull ImageView ivImage, @NonNull ImageView ivStatus,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView tvMac, @NonNull TextView tvName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.gl50 = gl50;
    this.ivImage = ivImage;
    this.ivStatus = ivStatus;
    this.layoutMain = layoutMain;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemMineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemMineDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only the layout params here; attachment, when asked for, is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.device_item_mine_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemMineDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is rewritten before every lookup; if tv_mac is absent, for example, the three earlier
    // checks pass and the thrown message names R.id.tv_mac.
    missingId: {
      id = R.id.gl50;
      Guideline gl50 = ViewBindings.findChildViewById(rootView, id);
      if (gl50 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The cast runs after three lookups have succeeded; a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Declared as plain View, so any view type carrying this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DeviceItemMineDeviceBinding((ConstraintLayout) rootView, gl50, ivImage, ivStatus,
          layoutMain, tvMac, tvName, viewLine);
    }
    // Reached only by a break, so id always holds a real lookup id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
