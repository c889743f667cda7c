/*
 * Holds typed references to the views of the mtl_item_calendar layout, whose root is a
 * LinearLayout. Both inflate overloads build that tree and pass it to bind. bind finds four child
 * views by id, reuses the root itself as layoutMain, and throws naming the first missing id.
 */
package com.evdevan.module.menstrual.databinding;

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

import com.evdevan.module.menstrual.R;

public final class MtlItemCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPoint;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup and no
   * ClassCastException can occur for it.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Only bind calls this; layoutMain and rootView receive the same object.
   */
  private MtlItemCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout layoutMain, @NonNull TextView tvDay, @NonNull TextView tvPoint,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.layoutMain = layoutMain;
    this.tvDay = tvDay;
    this.tvPoint = tvPoint;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtlItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtlItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; if attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mtl_item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtlItemCalendarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // No lookup: layoutMain is the root itself, so layoutMain and getRoot() return the same
      // object; findChildViewById searches only below the root and would not match the root's own
      // id.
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

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The same cast as for layoutMain; a root that is not a LinearLayout throws
      // ClassCastException at that earlier cast.
      return new MtlItemCalendarBinding((LinearLayout) rootView, ivSelect, layoutMain, tvDay,
          tvPoint, viewBottom);
    }
    // Reached only via break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
