/*
 * Binds the sport_item_detail_menu layout, a ConstraintLayout holding a guideline, an image, and
 * title, value and unit texts, to typed fields. Both inflate overloads inflate the layout and then
 * call bind, which resolves each child by ID in a fixed order. The first child it cannot find
 * aborts construction with a NullPointerException that names the resource. The root is reached
 * only through getRoot.
 */
package com.evdevan.module.sport.common.databinding;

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

import com.evdevan.module.sport.common.R;

public final class SportItemDetailMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glLine30;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private SportItemDetailMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glLine30, @NonNull ImageView iv, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.glLine30 = glLine30;
    this.iv = iv;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent supplies layout params while false keeps the view unattached. A true attachToRoot
    // then needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.sport_item_detail_menu, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemDetailMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The Guideline is a required child like the visible views, so a layout without glLine30
      // fails to bind even though the guideline draws nothing itself.
      id = R.id.glLine30;
      Guideline glLine30 = ViewBindings.findChildViewById(rootView, id);
      if (glLine30 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded, so
      // a wrong root type is detected last.
      return new SportItemDetailMenuBinding((ConstraintLayout) rootView, glLine30, iv, tvTitle,
          tvUnit, tvValue);
    }
    // id holds the ID from the step that broke out. For example, a missing tv_unit leaves
    // R.id.tv_unit here, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
