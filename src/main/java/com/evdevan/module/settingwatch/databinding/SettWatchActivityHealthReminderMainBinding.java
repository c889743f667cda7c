/*
 * Gives typed access to the two views of the layout sett_watch_activity_health_reminder_main, a
 * RecyclerView and a TextView. inflate builds the tree and passes its root to bind. bind returns
 * an instance only when both ids are found, and otherwise throws naming the missing one.
 */
package com.evdevan.module.settingwatch.databinding;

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

import com.evdevan.module.settingwatch.R;

public final class SettWatchActivityHealthReminderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReminderType;

  @NonNull
  public final TextView tvReminderType;

  private SettWatchActivityHealthReminderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvReminderType, @NonNull TextView tvReminderType) {
    this.rootView = rootView;
    this.rvReminderType = rvReminderType;
    this.tvReminderType = tvReminderType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityHealthReminderMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityHealthReminderMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. With
    // attachToParent true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.sett_watch_activity_health_reminder_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityHealthReminderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // rv_reminder_type is checked first. If both views are missing, the message names
    // rv_reminder_type and tv_reminder_type is never searched.
    missingId: {
      id = R.id.rv_reminder_type;
      RecyclerView rvReminderType = ViewBindings.findChildViewById(rootView, id);
      if (rvReminderType == null) {
        break missingId;
      }

      id = R.id.tv_reminder_type;
      TextView tvReminderType = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderType == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new SettWatchActivityHealthReminderMainBinding((ConstraintLayout) rootView,
          rvReminderType, tvReminderType);
    }
    // The int id is turned into its "package:type/entry" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
