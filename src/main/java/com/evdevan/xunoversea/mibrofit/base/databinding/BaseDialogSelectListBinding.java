/*
 * Binds the base_dialog_select_list layout: a title, a RecyclerView for the items, cancel and
 * confirm TextViews, a drag handle and two line views. Both inflate overloads end in bind, which
 * resolves every child by id on the given root. bind returns only when all of them exist and
 * otherwise throws, naming the first absent id. The binding does not set up the RecyclerView, so
 * callers must attach an adapter and layout manager to rcvItemList themselves.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseDialogSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final View lineTopFlag;

  /**
   * Only the view reference is held; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rcvItemList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * All references are final and non-null, and they are assigned only once after bind has
   * validated them.
   */
  private BaseDialogSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandle, @NonNull View lineTopFlag, @NonNull RecyclerView rcvItemList,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.lineTopFlag = lineTopFlag;
    this.rcvItemList = rcvItemList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a parentless hierarchy, leaving it to the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. Attaching happens through addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.base_dialog_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogSelectListBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, breaking out leaves it equal to the missing view's id,
    // for example view_line if only the last check fails.
    missingId: {
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      id = R.id.rcv_item_list;
      RecyclerView rcvItemList = ViewBindings.findChildViewById(rootView, id);
      if (rcvItemList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after the seven lookups succeed; a root of
      // another type throws ClassCastException.
      return new BaseDialogSelectListBinding((ConstraintLayout) rootView, dragHandle, lineTopFlag,
          rcvItemList, tvCancel, tvConfirm, tvTitle, viewLine);
    }
    // getResourceName turns the int id into a readable entry name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
