/*
 * Binds the views of the selt_dialog_header_style_2 layout, whose root is a ConstraintLayout, to
 * typed final fields: a close image, cancel and title texts, three image views and a line view.
 * Callers then reach these views without repeated lookups. Both inflate overloads end in bind. The
 * one-argument form passes no parent. The three-argument form uses the parent only for layout
 * parameters, then adds the root itself when asked. bind resolves every child id before it
 * constructs the object, so an instance exists only with all seven child fields set.
 */
package com.evdevan.model.selector.databinding;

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

import com.evdevan.model.selector.R;

public final class SeltDialogHeaderStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClosed;

  @NonNull
  public final TextView dialogModalCancel;

  @NonNull
  public final TextView dialogModalTitle;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final View viewLine;

  /**
   * Reached only from bind, which has already checked every argument for null, so the constructor
   * does no checks of its own.
   */
  private SeltDialogHeaderStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogClosed, @NonNull TextView dialogModalCancel,
      @NonNull TextView dialogModalTitle, @NonNull ImageView ivHand, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull View viewLine) {
    this.rootView = rootView;
    this.dialogClosed = dialogClosed;
    this.dialogModalCancel = dialogModalCancel;
    this.dialogModalTitle = dialogModalTitle;
    this.ivHand = ivHand;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeltDialogHeaderStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeltDialogHeaderStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false builds layout params from the parent
    // without adding the view, so the explicit add below is the only attach.
    View root = inflater.inflate(R.layout.selt_dialog_header_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeltDialogHeaderStyle2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the missing view's resource id. For example, if ivHand and viewLine are both absent, ivHand
    // is reported because it is looked up first.
    missingId: {
      id = R.id.dialog_closed;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast to ImageView on assignment.
      ImageView dialogClosed = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosed == null) {
        break missingId;
      }

      id = R.id.dialog_modal_cancel;
      TextView dialogModalCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogModalCancel == null) {
        break missingId;
      }

      id = R.id.dialog_modal_title;
      TextView dialogModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogModalTitle == null) {
        break missingId;
      }

      id = R.id.ivHand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SeltDialogHeaderStyle2Binding((ConstraintLayout) rootView, dialogClosed,
          dialogModalCancel, dialogModalTitle, ivHand, ivNext, ivPre, viewLine);
    }
    // getResourceName gives the full package:type/name form of the id, for example one ending in
    // id/ivHand, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
