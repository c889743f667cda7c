/*
 * Wraps the item_world_clock_select_city layout, whose root must be a ConstraintLayout, and keeps
 * direct references to four of its children so callers skip repeated lookups. Both inflate
 * overloads lead into bind, which finds each child by id and stops at the first one absent with a
 * NullPointerException naming it; otherwise it returns a holder whose fields are all set.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemWorldClockSelectCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvOffset;

  @NonNull
  public final TextView tvTime;

  private ItemWorldClockSelectCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView tvCity, @NonNull TextView tvOffset,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.tvCity = tvCity;
    this.tvOffset = tvOffset;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldClockSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build the root's layout parameters
    // for, so the returned root carries none from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldClockSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built for it; attaching is left to the next
    // step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_world_clock_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldClockSelectCityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups run in this order, so if tv_city and tv_time are both absent the message names only
    // tv_city.
    missingId: {
      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_offset;
      TextView tvOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvOffset == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a ConstraintLayout; any other type fails
      // here even after every child was found.
      return new ItemWorldClockSelectCityBinding((ConstraintLayout) rootView, layoutMain, tvCity,
          tvOffset, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
