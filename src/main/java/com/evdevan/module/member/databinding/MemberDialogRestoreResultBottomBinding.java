/*
 * Binds the member_dialog_restore_result_bottom layout to typed fields. The layout has a
 * LinearLayout root containing an icon, a title, a message, two TextView buttons inside an actions
 * LinearLayout, and two plain Views. inflate builds the tree and hands it to bind. bind looks up
 * each child in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The fields use camel case, while the ids they come from use underscores.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.member.R;

public final class MemberDialogRestoreResultBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout memberRestoreResultActions;

  @NonNull
  public final TextView memberRestoreResultBtnPrimary;

  @NonNull
  public final TextView memberRestoreResultBtnSecondary;

  /**
   * Typed as plain View, so only View methods are available without a cast; bind checks only that
   * a view with this id exists.
   */
  @NonNull
  public final View memberRestoreResultDragBar;

  /**
   * Like the drag bar, any widget type with this id is accepted.
   */
  @NonNull
  public final View memberRestoreResultDragHandle;

  @NonNull
  public final ImageView memberRestoreResultIcon;

  @NonNull
  public final TextView memberRestoreResultMessage;

  /**
   * Same object as rootView, set by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout memberRestoreResultRoot;

  @NonNull
  public final TextView memberRestoreResultTitle;

  /**
   * Private, so bind is the only way to get an instance, and each field passed to it has already
   * passed its null check.
   */
  private MemberDialogRestoreResultBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout memberRestoreResultActions,
      @NonNull TextView memberRestoreResultBtnPrimary,
      @NonNull TextView memberRestoreResultBtnSecondary, @NonNull View memberRestoreResultDragBar,
      @NonNull View memberRestoreResultDragHandle, @NonNull ImageView memberRestoreResultIcon,
      @NonNull TextView memberRestoreResultMessage, @NonNull LinearLayout memberRestoreResultRoot,
      @NonNull TextView memberRestoreResultTitle) {
    this.rootView = rootView;
    this.memberRestoreResultActions = memberRestoreResultActions;
    this.memberRestoreResultBtnPrimary = memberRestoreResultBtnPrimary;
    this.memberRestoreResultBtnSecondary = memberRestoreResultBtnSecondary;
    this.memberRestoreResultDragBar = memberRestoreResultDragBar;
    this.memberRestoreResultDragHandle = memberRestoreResultDragHandle;
    this.memberRestoreResultIcon = memberRestoreResultIcon;
    this.memberRestoreResultMessage = memberRestoreResultMessage;
    this.memberRestoreResultRoot = memberRestoreResultRoot;
    this.memberRestoreResultTitle = memberRestoreResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDialogRestoreResultBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDialogRestoreResultBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false so that bind receives the layout root; with true, inflate would return
    // parent instead. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.member_dialog_restore_result_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDialogRestoreResultBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at that view's id; the block ends only in the
    // return, so falling through past it means a view is missing.
    missingId: {
      id = R.id.member_restore_result_actions;
      LinearLayout memberRestoreResultActions = ViewBindings.findChildViewById(rootView, id);
      if (memberRestoreResultActions == null) {
        break missingId;
      }

      id = R.id.member_restore_result_btn_primary;
      TextView memberRestoreResultBtnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (memberRestoreResultBtnPrimary == null) {
        break missingId;
      }

      id = R.id.member_restore_result_btn_secondary;
      TextView memberRestoreResultBtnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (memberRestoreResultBtnSecondary == null) {
        break missingId;
      }

      id = R.id.member_restore_result_drag_bar;
      // Looked up as View, so any widget type in the layout matches; for the typed lookups, a view
      // of the wrong class would throw ClassCastException on assignment.
      View memberRestoreResultDragBar = ViewBindings.findChildViewById(rootView, id);
      if (memberRestoreResultDragBar == null) {
        break missingId;
      }

      id = R.id.member_restore_result_drag_handle;
      View memberRestoreResultDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (memberRestoreResultDragHandle == null) {
        break missingId;
      }

      id = R.id.member_restore_result_icon;
      ImageView memberRestoreResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberRestoreResultIcon == null) {
        break missingId;
      }

      id = R.id.member_restore_result_message;
      TextView memberRestoreResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (memberRestoreResultMessage == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after the first seven children were found.
      LinearLayout memberRestoreResultRoot = (LinearLayout) rootView;

      id = R.id.member_restore_result_title;
      TextView memberRestoreResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberRestoreResultTitle == null) {
        break missingId;
      }

      return new MemberDialogRestoreResultBottomBinding((LinearLayout) rootView,
          memberRestoreResultActions, memberRestoreResultBtnPrimary, memberRestoreResultBtnSecondary,
          memberRestoreResultDragBar, memberRestoreResultDragHandle, memberRestoreResultIcon,
          memberRestoreResultMessage, memberRestoreResultRoot, memberRestoreResultTitle);
    }
    // For example, if only member_restore_result_title is absent, all seven earlier checks pass
    // and the message ends in id/member_restore_result_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
