/*
 * Maps the bind-guide screen layout onto typed fields: a ConstraintLayout root with an equipment
 * Banner, an add button, a scrollable guide section, a divider view, texts and an image. Inflation
 * through either overload ends in bind. bind locates the eight required children in order under
 * the root and constructs the binding only when all are found, throwing with the first missing
 * id's name otherwise.
 */
package com.evdevan.module.bind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.bind.R;
import com.youth.banner.Banner;

public final class BindActivityBindGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerEquipmentList;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivGuideConfirm;

  /**
   * Declared as ScrollView, so the view with this id must be a ScrollView or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollView layoutEquipmentBindGuide;

  /**
   * Typed as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View lineBindGuideTitle;

  @NonNull
  public final TextView tvBindGuideDesc;

  @NonNull
  public final TextView tvBindGuideTitle;

  @NonNull
  public final TextView tvGuideConfirm;

  private BindActivityBindGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerEquipmentList, @NonNull Button btnAdd,
      @NonNull ImageView ivGuideConfirm, @NonNull ScrollView layoutEquipmentBindGuide,
      @NonNull View lineBindGuideTitle, @NonNull TextView tvBindGuideDesc,
      @NonNull TextView tvBindGuideTitle, @NonNull TextView tvGuideConfirm) {
    this.rootView = rootView;
    this.bannerEquipmentList = bannerEquipmentList;
    this.btnAdd = btnAdd;
    this.ivGuideConfirm = ivGuideConfirm;
    this.layoutEquipmentBindGuide = layoutEquipmentBindGuide;
    this.lineBindGuideTitle = lineBindGuideTitle;
    this.tvBindGuideDesc = tvBindGuideDesc;
    this.tvBindGuideTitle = tvBindGuideTitle;
    this.tvGuideConfirm = tvGuideConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindActivityBindGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindActivityBindGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent's layout parameters apply
    // while the returned root stays the layout's own top view. The caller's flag controls the
    // explicit attach that follows.
    View root = inflater.inflate(R.layout.bind_activity_bind_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindActivityBindGuideBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order. The first null jumps past this block with id still set to
    // the failing identifier, so later views are never searched.
    missingId: {
      id = R.id.banner_equipment_list;
      Banner bannerEquipmentList = ViewBindings.findChildViewById(rootView, id);
      if (bannerEquipmentList == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_guide_confirm;
      ImageView ivGuideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideConfirm == null) {
        break missingId;
      }

      id = R.id.layout_equipment_bind_guide;
      ScrollView layoutEquipmentBindGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutEquipmentBindGuide == null) {
        break missingId;
      }

      id = R.id.line_bind_guide_title;
      View lineBindGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineBindGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_guide_desc;
      TextView tvBindGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_bind_guide_title;
      TextView tvBindGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_confirm;
      TextView tvGuideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideConfirm == null) {
        break missingId;
      }

      // All eight references are non-null at this point, matching the @NonNull annotations on the
      // fields.
      return new BindActivityBindGuideBinding((ConstraintLayout) rootView, bannerEquipmentList,
          btnAdd, ivGuideConfirm, layoutEquipmentBindGuide, lineBindGuideTitle, tvBindGuideDesc,
          tvBindGuideTitle, tvGuideConfirm);
    }
    // For a layout lacking iv_guide_confirm, the banner and button lookups succeed and the third
    // breaks. The message is then the constant prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
