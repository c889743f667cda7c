/*
 * Binds the layout_clock_time_frame layout, a LinearLayout root with a start and an end section,
 * each a title TextView plus hour and minute WheelViews. inflate creates the tree and bind
 * resolves all six ids in a fixed order, building the holder only once each is found. The first
 * absent id raises a NullPointerException that carries its resource name.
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

public final class LayoutClockTimeFrameBinding implements ViewBinding {
  /**
   * Same object bind received, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeEndTitle;

  @NonNull
  public final TextView tvTimeStartTitle;

  @NonNull
  public final WheelView wvTimeEndHour;

  @NonNull
  public final WheelView wvTimeEndMin;

  @NonNull
  public final WheelView wvTimeStartHour;

  @NonNull
  public final WheelView wvTimeStartMin;

  /**
   * The four WheelView parameters share a type and go in end hour, end minute, start hour, start
   * minute order; swapping start and end in bind would compile yet bind the wrong wheels.
   */
  private LayoutClockTimeFrameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTimeEndTitle, @NonNull TextView tvTimeStartTitle,
      @NonNull WheelView wvTimeEndHour, @NonNull WheelView wvTimeEndMin,
      @NonNull WheelView wvTimeStartHour, @NonNull WheelView wvTimeStartMin) {
    this.rootView = rootView;
    this.tvTimeEndTitle = tvTimeEndTitle;
    this.tvTimeStartTitle = tvTimeStartTitle;
    this.wvTimeEndHour = wvTimeEndHour;
    this.wvTimeEndMin = wvTimeEndMin;
    this.wvTimeStartHour = wvTimeStartHour;
    this.wvTimeStartMin = wvTimeStartMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClockTimeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached, without layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockTimeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is done separately, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_clock_time_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockTimeFrameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Each end view is checked before its start counterpart: titles first, then hour and minute
    // wheels. With tv_time_start_title and wv_time_end_hour both absent, the message names
    // tv_time_start_title.
    missingId: {
      id = R.id.tv_time_end_title;
      TextView tvTimeEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_start_title;
      TextView tvTimeStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStartTitle == null) {
        break missingId;
      }

      id = R.id.wv_time_end_hour;
      WheelView wvTimeEndHour = ViewBindings.findChildViewById(rootView, id);
      if (wvTimeEndHour == null) {
        break missingId;
      }

      id = R.id.wv_time_end_min;
      WheelView wvTimeEndMin = ViewBindings.findChildViewById(rootView, id);
      if (wvTimeEndMin == null) {
        break missingId;
      }

      id = R.id.wv_time_start_hour;
      WheelView wvTimeStartHour = ViewBindings.findChildViewById(rootView, id);
      if (wvTimeStartHour == null) {
        break missingId;
      }

      id = R.id.wv_time_start_min;
      WheelView wvTimeStartMin = ViewBindings.findChildViewById(rootView, id);
      if (wvTimeStartMin == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new LayoutClockTimeFrameBinding((LinearLayout) rootView, tvTimeEndTitle,
          tvTimeStartTitle, wvTimeEndHour, wvTimeEndMin, wvTimeStartHour, wvTimeStartMin);
    }
    // Reached only through a break; id still holds the lookup that failed and is turned into its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
