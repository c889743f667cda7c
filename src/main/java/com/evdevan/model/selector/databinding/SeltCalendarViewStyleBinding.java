/*
 * Holds typed references to the views of the selt_calendar_view_style layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass the result to bind. bind
 * finds the calendar view, the title and the two arrow images by id in that order, and throws a
 * NullPointerException on the first one that is absent. getRoot returns the root the instance was
 * built from.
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
import com.evdevan.model.selector.calendarpicker.core.CalendarView;

public final class SeltCalendarViewStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dialogModalTitle;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  private SeltCalendarViewStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull TextView dialogModalTitle,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dialogModalTitle = dialogModalTitle;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeltCalendarViewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeltCalendarViewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.selt_calendar_view_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeltCalendarViewStyleBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // Each failed check breaks out with id set to the view that was not found, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dialog_modal_title;
      TextView dialogModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogModalTitle == null) {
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

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout gives a ClassCastException instead of the missing-view error.
      return new SeltCalendarViewStyleBinding((ConstraintLayout) rootView, calendarView,
          dialogModalTitle, ivNext, ivPre);
    }
    // getResourceName gives the full name of the id, in the form package:id/entry, so the message
    // names the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
