/*
 * Binds the base_dialog_push_progress layout: a CircleProgressBar, a state ImageView, state,
 * progress and error-tip TextViews, and a top divider view. inflate builds the hierarchy and
 * passes its root to bind. bind requires each of these children by id and throws on the first one
 * that is absent. Unlike the other dialog bindings here, this layout has no drag handle, title, or
 * cancel and save views, and bind does not look for them.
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
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar;

public final class BaseDialogPushProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CircleProgressBar class comes from the base widget package; here it is only looked up by
   * id and stored.
   */
  @NonNull
  public final CircleProgressBar barPushProgress;

  @NonNull
  public final ImageView ivPushState;

  @NonNull
  public final View lineTopFlag;

  @NonNull
  public final TextView tvPushErrorTip;

  @NonNull
  public final TextView tvPushProgress;

  @NonNull
  public final TextView tvPushState;

  /**
   * Private, with bind as its only caller, so instances always hold the full set of resolved
   * views.
   */
  private BaseDialogPushProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar barPushProgress, @NonNull ImageView ivPushState,
      @NonNull View lineTopFlag, @NonNull TextView tvPushErrorTip, @NonNull TextView tvPushProgress,
      @NonNull TextView tvPushState) {
    this.rootView = rootView;
    this.barPushProgress = barPushProgress;
    this.ivPushState = ivPushState;
    this.lineTopFlag = lineTopFlag;
    this.tvPushErrorTip = tvPushErrorTip;
    this.tvPushProgress = tvPushProgress;
    this.tvPushState = tvPushState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogPushProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller takes care of placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogPushProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; addView does that afterwards, and it needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_dialog_push_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogPushProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, starting with bar_push_progress, and the first null breaks out
    // with id still naming that view.
    missingId: {
      id = R.id.bar_push_progress;
      CircleProgressBar barPushProgress = ViewBindings.findChildViewById(rootView, id);
      if (barPushProgress == null) {
        break missingId;
      }

      id = R.id.iv_push_state;
      ImageView ivPushState = ViewBindings.findChildViewById(rootView, id);
      if (ivPushState == null) {
        break missingId;
      }

      id = R.id.line_top_flag;
      View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
      if (lineTopFlag == null) {
        break missingId;
      }

      id = R.id.tv_push_error_tip;
      TextView tvPushErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPushErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_push_progress;
      TextView tvPushProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPushProgress == null) {
        break missingId;
      }

      id = R.id.tv_push_state;
      TextView tvPushState = ViewBindings.findChildViewById(rootView, id);
      if (tvPushState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast is reached only after all six lookups
      // succeed, and a mismatch throws ClassCastException.
      return new BaseDialogPushProgressBinding((ConstraintLayout) rootView, barPushProgress,
          ivPushState, lineTopFlag, tvPushErrorTip, tvPushProgress, tvPushState);
    }
    // Converts the failing id to its "package:type/entry" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
