/*
 * Holds typed references to the views of the layout_header_back_2right_button layout: a
 * ConstraintLayout header with two image buttons and a message area made of a container, an icon
 * and a text view. inflate builds the tree and passes its root to bind. bind checks five child ids
 * in order and stores the root itself as cllTitle. It calls the private constructor only after
 * every lookup succeeds, so each public field refers to a view that exists.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutHeaderBack2rightButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFirst;

  @NonNull
  public final ConstraintLayout btnMessage;

  @NonNull
  public final ImageView btnSecond;

  @NonNull
  public final ConstraintLayout cllTitle;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView tvMessage;

  private LayoutHeaderBack2rightButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFirst, @NonNull ConstraintLayout btnMessage,
      @NonNull ImageView btnSecond, @NonNull ConstraintLayout cllTitle, @NonNull ImageView ivMessage,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnMessage = btnMessage;
    this.btnSecond = btnSecond;
    this.cllTitle = cllTitle;
    this.ivMessage = ivMessage;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBack2rightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBack2rightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only provides layout params, so the returned View is
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_header_back_2right_button, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBack2rightButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_first;
      ImageView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_message;
      // Assigning the lookup result to ConstraintLayout casts it. A view of another type under
      // btn_message throws ClassCastException instead of reaching the missing-id path.
      ConstraintLayout btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_second;
      ImageView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      // cllTitle is the root view itself, so it is the same object as rootView. findChildViewById
      // only searches below the root, which is why the root is cast directly and has no null
      // check.
      ConstraintLayout cllTitle = (ConstraintLayout) rootView;

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // This cast, like the one for cllTitle, throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new LayoutHeaderBack2rightButtonBinding((ConstraintLayout) rootView, btnFirst,
          btnMessage, btnSecond, cllTitle, ivMessage, tvMessage);
    }
    // Only the first missing id is reported. For example, with both iv_message and tv_message
    // absent, the break happens at iv_message and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
