/*
 * Binds the item_report_clock_in layout, a LinearLayout root containing a TextView title and a
 * RecyclerView. bind looks both up by id and returns a binding only if each is found. The inflate
 * overloads feed it a freshly inflated root.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class ItemReportClockInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clockTitle;

  @NonNull
  public final RecyclerView weekRecycleView;

  private ItemReportClockInBinding(@NonNull LinearLayout rootView, @NonNull TextView clockTitle,
      @NonNull RecyclerView weekRecycleView) {
    this.rootView = rootView;
    this.clockTitle = clockTitle;
    this.weekRecycleView = weekRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; attaching is handled below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_report_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportClockInBinding bind(@NonNull View rootView) {
    int id;
    // clock_title is checked before week_recycleView, so if both are missing the message names
    // clock_title.
    missingId: {
      id = R.id.clock_title;
      TextView clockTitle = ViewBindings.findChildViewById(rootView, id);
      if (clockTitle == null) {
        break missingId;
      }

      id = R.id.week_recycleView;
      RecyclerView weekRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (weekRecycleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemReportClockInBinding((LinearLayout) rootView, clockTitle, weekRecycleView);
    }
    // The numeric id left by the break is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
