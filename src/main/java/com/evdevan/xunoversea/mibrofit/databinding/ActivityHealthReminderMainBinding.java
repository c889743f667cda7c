/*
 * Gives typed access to the activity_health_reminder_main layout: its ConstraintLayout root plus a
 * status-bar container, a title view, a RecyclerView and a TextView. inflate builds the tree and
 * delegates to bind. bind must find all four children before it constructs the binding; otherwise
 * it throws with the missing ID's resource name.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityHealthReminderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final RecyclerView rvReminderType;

  @NonNull
  public final TextView tvReminderType;

  /**
   * Private, so instances come only from bind, once every lookup has returned non-null.
   */
  private ActivityHealthReminderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView mTopBar,
      @NonNull RecyclerView rvReminderType, @NonNull TextView tvReminderType) {
    this.rootView = rootView;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.rvReminderType = rvReminderType;
    this.tvReminderType = tvReminderType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReminderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReminderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned root is the layout's own top view. parent
    // only contributes layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_health_reminder_main, parent, false);
    // With attachToParent true, a null parent is not allowed; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReminderMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the view that failed. Lookups
    // after the failure are never attempted.
    missingId: {
      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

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

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ActivityHealthReminderMainBinding((ConstraintLayout) rootView, layoutStatusbar,
          mTopBar, rvReminderType, tvReminderType);
    }
    // Example: if rv_reminder_type is absent, the message ends with id/rv_reminder_type, and
    // tv_reminder_type is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
