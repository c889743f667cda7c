/*
 * Binds the layout_clock_time layout, a LinearLayout root with a title TextView and two WheelViews
 * for hour and minute. inflate creates the tree, and bind resolves the three ids in order,
 * returning the holder only when each is found and otherwise throwing a NullPointerException
 * naming the first id absent.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutClockTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * findChildViewById's result is assigned to this type without a visible cast, so a view under
   * wv_time_hour of another class fails with ClassCastException at that assignment in bind.
   */
  @NonNull
  public final WheelView wvTimeHour;

  @NonNull
  public final WheelView wvTimeMin;

  private LayoutClockTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeTitle,
      @NonNull WheelView wvTimeHour, @NonNull WheelView wvTimeMin) {
    this.rootView = rootView;
    this.tvTimeTitle = tvTimeTitle;
    this.wvTimeHour = wvTimeHour;
    this.wvTimeMin = wvTimeMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Null parent on the one-argument overload leaves the root detached with no layout params;
    // with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_clock_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockTimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Order is title, hour, minute; with both wheels absent the message names wv_time_hour.
    missingId: {
      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.wv_time_hour;
      WheelView wvTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (wvTimeHour == null) {
        break missingId;
      }

      id = R.id.wv_time_min;
      WheelView wvTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (wvTimeMin == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new LayoutClockTimeBinding((LinearLayout) rootView, tvTimeTitle, wvTimeHour,
          wvTimeMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
