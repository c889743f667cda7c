/*
 * Gives typed access to the views of the item_calendar layout, whose root is a LinearLayout.
 * inflate creates the tree and passes its root to bind. bind requires iv_select, tv_day and
 * tvPoint among the root's children and keeps the root itself as layoutMain. A missing child ends
 * binding with a NullPointerException that names that child's resource.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Same object as the private root, not a separate child view.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPoint;

  private ItemCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout layoutMain, @NonNull TextView tvDay, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.layoutMain = layoutMain;
    this.tvDay = tvDay;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stands alone, without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflated root, not the parent, is
    // what bind receives.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so the id still set when the block is left is
    // the one that failed.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Here the root cast follows the iv_select check. If iv_select is missing, that is reported
      // as a NullPointerException before a wrong root type could surface as a ClassCastException.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      return new ItemCalendarBinding((LinearLayout) rootView, ivSelect, layoutMain, tvDay,
          tvPoint);
    }
    // Runs only after a break. The resource name of the failed id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
