/*
 * Binds the member_item_benefit_compare_free_cell layout, a FrameLayout root holding ivToggle and
 * tvChatValue, to typed fields. inflate builds the tree and passes it to bind. bind looks up
 * ivToggle and then tvChatValue, and throws a NullPointerException naming whichever is missing
 * first.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;

public final class MemberItemBenefitCompareFreeCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final TextView tvChatValue;

  private MemberItemBenefitCompareFreeCellBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivToggle, @NonNull TextView tvChatValue) {
    this.rootView = rootView;
    this.ivToggle = ivToggle;
    this.tvChatValue = tvChatValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBenefitCompareFreeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBenefitCompareFreeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the cell root itself for bind; parent only supplies layout params and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.member_item_benefit_compare_free_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBenefitCompareFreeCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivToggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.tvChatValue;
      TextView tvChatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChatValue == null) {
        break missingId;
      }

      // The FrameLayout cast happens after both lookups, so a wrong root type surfaces as
      // ClassCastException only when both children exist.
      return new MemberItemBenefitCompareFreeCellBinding((FrameLayout) rootView, ivToggle,
          tvChatValue);
    }
    // If both children are absent, the lookup stops at ivToggle, so this names ivToggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
