/*
 * Binds the views of the base_dialog_common_input layout: a drag handle, two divider views, a
 * title, an EditText for the entry, and cancel and save TextViews. Callers get an instance either
 * from inflate, which builds the layout and then delegates to bind, or by calling bind on a view
 * tree they already have. bind resolves every child by id and stops at the first one it cannot
 * find. The instance only holds final references to views that already exist, so it creates no
 * views of its own after construction.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseDialogCommonInputBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same object that bind received as
   * its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final View lineTitleDivider;

  @NonNull
  public final View lineTopFlag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every id has been resolved to a non-null
   * view.
   */
  private BaseDialogCommonInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandle, @NonNull EditText etContent, @NonNull View lineTitleDivider,
      @NonNull View lineTopFlag, @NonNull TextView tvCancel, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.etContent = etContent;
    this.lineTitleDivider = lineTitleDivider;
    this.lineTopFlag = lineTopFlag;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a hierarchy with no parent; the caller attaches the returned root, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent only supply layout params; attaching is left to addView. If
    // attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.base_dialog_common_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogCommonInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so after a break id still holds the first id that
    // was not found, which the throw below reports.
    missingId: {
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // The cast runs only after every lookup has succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new BaseDialogCommonInputBinding((ConstraintLayout) rootView, dragHandle, etContent,
          lineTitleDivider, lineTopFlag, tvCancel, tvSave, tvTitle);
    }
    // getResourceName yields the full "package:type/entry" name, which is more readable in the
    // exception than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
