/*
 * Binds the views of the dialog_common_tip_met layout into one object with a typed, non-null field
 * for each of its thirteen child views. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind, and both inflate methods end in
 * bind. bind is the only caller of the private constructor and builds the object only after every
 * child id has been found, so a built instance never holds a null view. The root is kept privately
 * and returned by getRoot as a ConstraintLayout.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class DialogCommonTipMetBinding implements ViewBinding {
  /**
   * The layout's top view; it is private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RelativeLayout layoutImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Declared as plain View, so a view of any class with this id satisfies bind; no narrower type
   * is required.
   */
  @NonNull
  public final View viewSeatNoTitle1;

  @NonNull
  public final View viewSeatNoTitle2;

  /**
   * Private, so instances come only from bind once all lookups have succeeded; it just stores the
   * references it is handed.
   */
  private DialogCommonTipMetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull ImageView ivState,
      @NonNull RelativeLayout layoutImg, @NonNull LinearLayout llContent,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvContent2,
      @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull View viewSeatNoTitle1, @NonNull View viewSeatNoTitle2) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivState = ivState;
    this.layoutImg = layoutImg;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.viewSeatNoTitle1 = viewSeatNoTitle1;
    this.viewSeatNoTitle2 = viewSeatNoTitle2;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout_ attributes have no container to build LayoutParams
   * from, and nothing is attached.
   */
  @NonNull
  public static DialogCommonTipMetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipMetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams matching it; attaching is always
    // left to the next step, because inflating with attach set to true would return the parent
    // instead of the new root.
    View root = inflater.inflate(R.layout.dialog_common_tip_met, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipMetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still holding the id that was not found.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.layout_img;
      RelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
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

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_seat_no_title1;
      View viewSeatNoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatNoTitle1 == null) {
        break missingId;
      }

      id = R.id.view_seat_no_title2;
      View viewSeatNoTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatNoTitle2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type would
      // fail here with ClassCastException.
      return new DialogCommonTipMetBinding((ConstraintLayout) rootView, ivLoading, ivState,
          layoutImg, llContent, tvCancel, tvContent, tvContent2, tvSave, tvTitle, tvTitle1,
          tvTitle2, viewSeatNoTitle1, viewSeatNoTitle2);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, if tv_save is absent, the lookups up to tv_content2 succeed, id is left as
    // R.id.tv_save, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
