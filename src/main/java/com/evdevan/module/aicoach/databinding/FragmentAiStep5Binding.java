/*
 * Holds typed references to the views of the fragment_ai_step_5 layout: a ConstraintLayout root
 * with a calendar view, title and description. inflate builds the tree and passes it to bind,
 * which checks the three children in field-name order and throws NullPointerException naming the
 * first one absent.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.calendarpicker.core.CalendarView;
import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class FragmentAiStep5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the CalendarView from the app's calendarpicker package, not
   * android.widget.CalendarView, so the layout must declare that class for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final TextView tvDesc;

  private FragmentAiStep5Binding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull FontTextView title, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.title = title;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ai_step_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiStep5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentAiStep5Binding((ConstraintLayout) rootView, calendarView, title, tvDesc);
    }
    // id still holds the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
