/*
 * Holds typed references to the views of the selt_calendar_body layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and then call bind. bind looks up each
 * required child by id in a fixed order, and on the first one it cannot find it throws a
 * NullPointerException naming that id. When every lookup succeeds it hands the views to the
 * private constructor, and getRoot later returns the root.
 */
package com.evdevan.model.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.R;

public final class SeltCalendarBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConrim;

  @NonNull
  public final RecyclerView calendarBodyContent;

  @NonNull
  public final GridView calendarBodyWeek;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by looking it
   * up by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvShowYm;

  @NonNull
  public final TextView tvTip;

  private SeltCalendarBodyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConrim,
      @NonNull RecyclerView calendarBodyContent, @NonNull GridView calendarBodyWeek,
      @NonNull LinearLayout root, @NonNull TextView tvShowYm, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConrim = btnConrim;
    this.calendarBodyContent = calendarBodyContent;
    this.calendarBodyWeek = calendarBodyWeek;
    this.root = root;
    this.tvShowYm = tvShowYm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeltCalendarBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeltCalendarBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and is told not to attach, so adding to
    // parent happens below only on request; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.selt_calendar_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeltCalendarBodyBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // A failed lookup leaves this block with id still holding the view just searched for, and only
    // a full run reaches the return inside it.
    missingId: {
      id = R.id.btnConrim;
      Button btnConrim = ViewBindings.findChildViewById(rootView, id);
      if (btnConrim == null) {
        break missingId;
      }

      id = R.id.calendar_body_content;
      RecyclerView calendarBodyContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarBodyContent == null) {
        break missingId;
      }

      id = R.id.calendar_body_week;
      GridView calendarBodyWeek = ViewBindings.findChildViewById(rootView, id);
      if (calendarBodyWeek == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, before tv_show_ym
      // and tvTip are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_show_ym;
      TextView tvShowYm = ViewBindings.findChildViewById(rootView, id);
      if (tvShowYm == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new SeltCalendarBodyBinding((LinearLayout) rootView, btnConrim, calendarBodyContent,
          calendarBodyWeek, root, tvShowYm, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
