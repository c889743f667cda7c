/*
 * Binds the selt_layout_cal_item layout: a RelativeLayout root holding a MonthView, a title
 * TextView and two TextViews named as top and bottom lines. The two inflate overloads differ only
 * in whether a parent is supplied, and both pass the inflated root to bind. bind checks monthView,
 * titleView, viewLine_bottom and viewLine_top in that order, and only then builds the object, so
 * every field of an instance is non-null.
 */
package com.evdevan.model.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.R;
import com.evdevan.model.selector.calendarpicker.core.MonthView;

public final class SeltLayoutCalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MonthView monthView;

  @NonNull
  public final TextView titleView;

  /**
   * Declared as TextView, so the layout view under viewLine_bottom must be a TextView or subclass
   * for the lookup's cast to succeed.
   */
  @NonNull
  public final TextView viewLineBottom;

  @NonNull
  public final TextView viewLineTop;

  private SeltLayoutCalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MonthView monthView, @NonNull TextView titleView, @NonNull TextView viewLineBottom,
      @NonNull TextView viewLineTop) {
    this.rootView = rootView;
    this.monthView = monthView;
    this.titleView = titleView;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeltLayoutCalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeltLayoutCalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only provides layout parameters here. When attachToParent is true, the
    // root is then appended as the parent's last child.
    View root = inflater.inflate(R.layout.selt_layout_cal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeltLayoutCalItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.monthView;
      // The generic lookup is cast to MonthView on assignment. A view of another class under this
      // id throws ClassCastException instead of reaching the missing-id path.
      MonthView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewLine_bottom;
      TextView viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.viewLine_top;
      TextView viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast of the root to RelativeLayout is
      // the one check left that can fail.
      return new SeltLayoutCalItemBinding((RelativeLayout) rootView, monthView, titleView,
          viewLineBottom, viewLineTop);
    }
    // Runs only after a break, with id naming the first of the four views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
