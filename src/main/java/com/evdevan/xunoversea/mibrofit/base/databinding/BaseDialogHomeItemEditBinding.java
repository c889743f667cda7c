/*
 * Binds the base_dialog_home_item_edit layout: a title, a content TextView, adjust, hide and
 * cancel TextViews, a drag handle and two divider views. The one-argument inflate calls the
 * three-argument one, which inflates the layout and passes the root to bind. bind checks each
 * required child by id and either constructs the binding with all of them or throws for the first
 * one missing. The binding keeps final references and does not change them afterwards.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

/**
 * Exposes the views of one inflated hierarchy; it must be used on the same view tree it was bound
 * to.
 */
public final class BaseDialogHomeItemEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final View lineTitleDivider;

  @NonNull
  public final View lineTopFlag;

  @NonNull
  public final TextView tvAdjust;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, so every field below is guaranteed to be non-null.
   */
  private BaseDialogHomeItemEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandle, @NonNull View lineTitleDivider, @NonNull View lineTopFlag,
      @NonNull TextView tvAdjust, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvHide, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.lineTitleDivider = lineTitleDivider;
    this.lineTopFlag = lineTopFlag;
    this.tvAdjust = tvAdjust;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvHide = tvHide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogHomeItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching; the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogHomeItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the same root for bind in both cases.
    // With attachToParent true and a null parent, addView raises NullPointerException.
    View root = inflater.inflate(R.layout.base_dialog_home_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogHomeItemEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: any failed lookup breaks straight to the throw,
    // skipping the constructor call.
    missingId: {
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.line_title_divider;
      View lineTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleDivider == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      // tv_adjust and tv_hide are as mandatory as the rest; a layout variant without either of
      // them cannot be bound.
      id = R.id.tv_adjust;
      TextView tvAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjust == null) {
        break missingId;
      }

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

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all eight lookups. A non-ConstraintLayout root
      // fails with ClassCastException, not the missing-id exception.
      return new BaseDialogHomeItemEditBinding((ConstraintLayout) rootView, dragHandle,
          lineTitleDivider, lineTopFlag, tvAdjust, tvCancel, tvContent, tvHide, tvTitle);
    }
    // id still holds the last id tried, which is the one that returned null, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
