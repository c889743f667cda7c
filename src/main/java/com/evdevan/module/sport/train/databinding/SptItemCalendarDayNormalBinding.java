/*
 * Holds typed references to the views of a calendar day cell: two TextViews and one plain View
 * found below a LinearLayout root. inflate produces the view tree and delegates to bind. bind
 * either returns a binding or throws, naming the first view it could not find.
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

public final class SptItemCalendarDayNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView and getRoot(), since bind fills both from the one root.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View viewRecord;

  private SptItemCalendarDayNormalBinding(@NonNull LinearLayout rootView,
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
  public static SptItemCalendarDayNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemCalendarDayNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, and addView attaches it only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.spt_item_calendar_day_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemCalendarDayNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // rather than with the missing-view message below.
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
      View viewRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewRecord == null) {
        break missingId;
      }

      return new SptItemCalendarDayNormalBinding((LinearLayout) rootView, layoutRoot, tvDate,
          tvWeek, viewRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
