/*
 * Holds typed references to the views of one ms_item_emergency_contact row, whose root is a
 * LinearLayout. The inflate overloads create the row from R.layout.ms_item_emergency_contact and
 * pass it to bind. bind resolves the five child views in a fixed order and returns a binding only
 * when all of them exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsItemEmergencyContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDraggable;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Declared as plain View, so any view type under view_divider is accepted as long as the id
   * exists.
   */
  @NonNull
  public final View viewDivider;

  private MsItemEmergencyContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDraggable, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDraggable = ivDraggable;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsItemEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies LayoutParams for the row root unless attachToParent is true,
   * in which case it must be non-null because addView is called on it.
   */
  @NonNull
  public static MsItemEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_item_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsItemEmergencyContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_delete to view_divider; the first absent one ends the block with id
    // still naming it.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_draggable;
      ImageView ivDraggable = ViewBindings.findChildViewById(rootView, id);
      if (ivDraggable == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout, matching the return type of getRoot.
      return new MsItemEmergencyContactBinding((LinearLayout) rootView, ivDelete, ivDraggable,
          tvName, tvPhone, viewDivider);
    }
    // Reached only after a break, so id is the failed lookup, and the exception carries its
    // resource name instead of a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
