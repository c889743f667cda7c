/*
 * Binds one Plus-column cell of the benefit comparison table: a FrameLayout root holding a toggle
 * icon and a value text. A caller can inflate the cell layout and optionally add it to a parent,
 * or pass an already inflated root straight to bind. Both paths end in bind, which looks up the
 * two children and keeps them in public final fields. A layout missing either child fails with an
 * exception that names the missing view.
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

/**
 * 权益对照表 Plus 列单元格：对比值及展开切换图标。
 */
public final class MemberItemBenefitComparePlusCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final TextView tvChatValue;

  private MemberItemBenefitComparePlusCellBinding(@NonNull FrameLayout rootView,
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
  public static MemberItemBenefitComparePlusCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBenefitComparePlusCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the parent only supplies layout parameters and the root
    // is added by addView below. With attachToParent true, the parent must therefore be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.member_item_benefit_compare_plus_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBenefitComparePlusCellBinding bind(@NonNull View rootView) {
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

      return new MemberItemBenefitComparePlusCellBinding((FrameLayout) rootView, ivToggle,
          tvChatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
