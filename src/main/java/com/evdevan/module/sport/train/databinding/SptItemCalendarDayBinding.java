/*
 * Wraps an inflated spt_item_calendar_day view tree, whose root is a LinearLayout, and exposes the
 * root and three required children as final fields. inflate passes the new view tree to bind,
 * which either builds the binding or throws with the first missing id's name.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class SptItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, the same object getRoot returns, not a separately looked-up
   * child.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View viewRecord;

  private SptItemCalendarDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull TextView tvDate, @NonNull TextView tvWeek,
      @NonNull View viewRecord) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
    this.viewRecord = viewRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below attaches only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.spt_item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemCalendarDayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-LinearLayout root fails with ClassCastException
      // instead of a missing-id message.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.view_record;
      // viewRecord is typed as a plain View, so any widget with this id is accepted.
      View viewRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewRecord == null) {
        break missingId;
      }

      return new SptItemCalendarDayBinding((LinearLayout) rootView, layoutRoot, tvDate, tvWeek,
          viewRecord);
    }
    // For example, if tv_date is found but tv_week is not, id still holds R.id.tv_week when the
    // block is left, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
