/*
 * Wraps the views of the base_dialog_common_tip_center layout: a ConstraintLayout root with two
 * ImageViews and four TextViews below it. Callers either inflate the layout, optionally attaching
 * it to a parent, or pass an existing root to bind. Both routes end in bind, which resolves every
 * child in a fixed order and stops at the first one that is absent. The returned instance holds
 * only references and keeps no other state.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseDialogCommonTipCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClearDialog;

  @NonNull
  public final ImageView ivRes;

  /**
   * Refers to the root view itself, not to a child; bind sets it from the same cast as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private BaseDialogCommonTipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClearDialog, @NonNull ImageView ivRes,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClearDialog = ivClearDialog;
    this.ivRes = ivRes;
    this.layoutRoot = layoutRoot;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogCommonTipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // This form never attaches, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogCommonTipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true the inflater would
    // return the parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.base_dialog_common_tip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogCommonTipCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_clear_dialog;
      ImageView ivClearDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivClearDialog == null) {
        break missingId;
      }

      id = R.id.iv_res;
      ImageView ivRes = ViewBindings.findChildViewById(rootView, id);
      if (ivRes == null) {
        break missingId;
      }

      // The root is cast only after the two image lookups, so a missing image id is reported
      // before a wrong root type is noticed.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseDialogCommonTipCenterBinding((ConstraintLayout) rootView, ivClearDialog, ivRes,
          layoutRoot, tvCancel, tvContent, tvSave, tvTitle);
    }
    // For example, if tv_content and tv_save are both absent, id still holds tv_content, because
    // the checks stop at the first failure; getResourceName turns that id into its
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
