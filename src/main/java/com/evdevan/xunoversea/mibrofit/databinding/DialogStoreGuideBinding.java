/*
 * Gives typed, final references to the twelve child views of the dialog_store_guide layout, rooted
 * in a ConstraintLayout. inflate builds the tree from that layout and passes its root to bind,
 * which can also be used on its own for a tree inflated elsewhere. bind resolves each ID in a
 * fixed order and builds the binding through the private constructor only when all of them are
 * found. A layout lacking any of them makes bind throw a NullPointerException with that ID's
 * resource name, so a returned binding always has every field set.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class DialogStoreGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAppUpdate;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Despite the prefix it shares with the LinearLayout fields, this is typed as a
   * ConstraintLayout, so the layout must declare llTitle with that class or the lookup's cast
   * fails.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Bound as a plain View, so only base View methods apply to it without a cast.
   */
  @NonNull
  public final View viewSeatNoTitle1;

  /**
   * Private so that instances come only from bind, after each of the twelve lookups has returned a
   * view.
   */
  private DialogStoreGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAppUpdate, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout llTitle, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvSave, @NonNull TextView tvSecondTitle, @NonNull TextView tvSize,
      @NonNull TextView tvSizeTitle, @NonNull TextView tvTitle, @NonNull TextView tvVersion,
      @NonNull View viewSeatNoTitle1) {
    this.rootView = rootView;
    this.llAppUpdate = llAppUpdate;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
    this.tvSecondTitle = tvSecondTitle;
    this.tvSize = tvSize;
    this.tvSizeTitle = tvSizeTitle;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewSeatNoTitle1 = viewSeatNoTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, typically the view a dialog is given as its content.
    return rootView;
  }

  @NonNull
  public static DialogStoreGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent, so nothing is attached and any caller that needs it shown
    // must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root; the branch below
    // adds it to parent by hand when asked.
    View root = inflater.inflate(R.layout.dialog_store_guide, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreGuideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // A failed lookup breaks out of this block with id left at the ID that was not found, which
    // the code after the block reports.
    missingId: {
      id = R.id.llAppUpdate;
      LinearLayout llAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llAppUpdate == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // IDs such as tv_cancel are snake case in the layout while tvSize and others are camel case;
      // each lookup uses the ID exactly as the layout declares it, and the field names are camel
      // case either way.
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

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSizeTitle;
      TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_seat_no_title1;
      View viewSeatNoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatNoTitle1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new DialogStoreGuideBinding((ConstraintLayout) rootView, llAppUpdate, llContent,
          llTitle, tvCancel, tvContent, tvSave, tvSecondTitle, tvSize, tvSizeTitle, tvTitle,
          tvVersion, viewSeatNoTitle1);
    }
    // getResourceName maps the numeric ID to its full name, so a missing tvVersion gives a message
    // ending in id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
