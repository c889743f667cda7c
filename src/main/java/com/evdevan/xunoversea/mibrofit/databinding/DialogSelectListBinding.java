/*
 * Binds the dialog_select_list layout to an object holding its ConstraintLayout root and nine
 * typed child views. The fields come in matching 0 and 1 pairs (an ImageView, a LinearLayout and a
 * TextView for each index), plus cancel, confirm and title TextViews. Both inflate overloads
 * inflate the layout and forward the root to bind, which checks every child id in turn and throws
 * on the first missing one. Only after all nine are found does it call the private constructor, so
 * no field of a built instance is null.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class DialogSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The 0 and 1 fields are separate views with nothing shared between them; the binding only holds
   * references and does not link or toggle them.
   */
  @NonNull
  public final ImageView ivSelect0;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final LinearLayout layoutSelect0;

  @NonNull
  public final LinearLayout layoutSelect1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelect0;

  @NonNull
  public final TextView tvSelect1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its sole caller and passes it only non-null views.
   */
  private DialogSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect0, @NonNull ImageView ivSelect1,
      @NonNull LinearLayout layoutSelect0, @NonNull LinearLayout layoutSelect1,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvSelect0,
      @NonNull TextView tvSelect1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelect0 = ivSelect0;
    this.ivSelect1 = ivSelect1;
    this.layoutSelect0 = layoutSelect0;
    this.layoutSelect1 = layoutSelect1;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSelect0 = tvSelect0;
    this.tvSelect1 = tvSelect1;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout_ attributes are dropped and the view is left
   * detached.
   */
  @NonNull
  public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the new root, which bind
    // expects, while the parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.dialog_select_list, parent, false);
    // addView is called directly on the parent, so the parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break below jumps to the end of this block, bypassing the constructor call.
    missingId: {
      id = R.id.iv_select_0;
      ImageView ivSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect0 == null) {
        break missingId;
      }

      id = R.id.iv_select_1;
      ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.layout_select_0;
      LinearLayout layoutSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect0 == null) {
        break missingId;
      }

      id = R.id.layout_select_1;
      LinearLayout layoutSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect1 == null) {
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

      id = R.id.tv_select_0;
      TextView tvSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect0 == null) {
        break missingId;
      }

      id = R.id.tv_select_1;
      TextView tvSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all nine lookups have returned a view; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogSelectListBinding((ConstraintLayout) rootView, ivSelect0, ivSelect1,
          layoutSelect0, layoutSelect1, tvCancel, tvConfirm, tvSelect0, tvSelect1, tvTitle);
    }
    // For example, if layout_select_1 is absent, both image lookups and layout_select_0 succeed,
    // id is left as R.id.layout_select_1, and its full resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
