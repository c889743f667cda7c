/*
 * Inflates item_reminder_type and binds its ConstraintLayout root with the one ImageView and one
 * TextView below it. The one-argument inflate delegates to the three-argument one. That overload
 * inflates without attaching, adds the view to the parent itself when asked, and hands the root to
 * bind. bind resolves both children in order and throws if either is absent.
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

public final class ItemReminderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReminderType;

  @NonNull
  public final TextView tvReminderName;

  private ItemReminderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReminderType, @NonNull TextView tvReminderName) {
    this.rootView = rootView;
    this.ivReminderType = ivReminderType;
    this.tvReminderName = tvReminderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it.
    View root = inflater.inflate(R.layout.item_reminder_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_reminder_type;
      // Searches the views beneath rootView, so iv_reminder_type must belong to a child of the
      // root.
      ImageView ivReminderType = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderType == null) {
        break missingId;
      }

      id = R.id.tv_reminder_name;
      TextView tvReminderName = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderName == null) {
        break missingId;
      }

      return new ItemReminderTypeBinding((ConstraintLayout) rootView, ivReminderType,
          tvReminderName);
    }
    // getResourceName turns the int id into its package:id/name form so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
