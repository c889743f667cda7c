/*
 * Binds the layout_clock_interval layout, a LinearLayout root with ten TextViews: tvInterval,
 * tvIntervalTitle and eight others suffixed 30, 45, 60, 90, 120, 150, 200 and 250. inflate creates
 * the tree and bind resolves all ten ids in a fixed sequence, returning a holder only when each is
 * found. The first absent id ends the lookup with a NullPointerException that names it.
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

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutClockIntervalBinding implements ViewBinding {
  /**
   * Same object that bind received; exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvInterval120;

  @NonNull
  public final TextView tvInterval150;

  @NonNull
  public final TextView tvInterval200;

  @NonNull
  public final TextView tvInterval250;

  @NonNull
  public final TextView tvInterval30;

  @NonNull
  public final TextView tvInterval45;

  @NonNull
  public final TextView tvInterval60;

  @NonNull
  public final TextView tvInterval90;

  @NonNull
  public final TextView tvIntervalTitle;

  /**
   * All ten views after the root are TextViews, so argument order is checked only by position; a
   * mix-up in bind compiles silently and binds the wrong views.
   */
  private LayoutClockIntervalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInterval,
      @NonNull TextView tvInterval120, @NonNull TextView tvInterval150,
      @NonNull TextView tvInterval200, @NonNull TextView tvInterval250,
      @NonNull TextView tvInterval30, @NonNull TextView tvInterval45, @NonNull TextView tvInterval60,
      @NonNull TextView tvInterval90, @NonNull TextView tvIntervalTitle) {
    this.rootView = rootView;
    this.tvInterval = tvInterval;
    this.tvInterval120 = tvInterval120;
    this.tvInterval150 = tvInterval150;
    this.tvInterval200 = tvInterval200;
    this.tvInterval250 = tvInterval250;
    this.tvInterval30 = tvInterval30;
    this.tvInterval45 = tvInterval45;
    this.tvInterval60 = tvInterval60;
    this.tvInterval90 = tvInterval90;
    this.tvIntervalTitle = tvIntervalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClockIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root stays detached and gets no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attachToParent true needs a non-null parent
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_clock_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockIntervalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // The sequence follows id spelling rather than numeric value: 120, 150, 200 and 250 are
    // checked before 30, 45, 60 and 90, so with tv_interval_30 and tv_interval_200 both absent the
    // message names tv_interval_200.
    missingId: {
      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_interval_120;
      TextView tvInterval120 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval120 == null) {
        break missingId;
      }

      id = R.id.tv_interval_150;
      TextView tvInterval150 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval150 == null) {
        break missingId;
      }

      id = R.id.tv_interval_200;
      TextView tvInterval200 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval200 == null) {
        break missingId;
      }

      id = R.id.tv_interval_250;
      TextView tvInterval250 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval250 == null) {
        break missingId;
      }

      id = R.id.tv_interval_30;
      TextView tvInterval30 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval30 == null) {
        break missingId;
      }

      id = R.id.tv_interval_45;
      TextView tvInterval45 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval45 == null) {
        break missingId;
      }

      id = R.id.tv_interval_60;
      TextView tvInterval60 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval60 == null) {
        break missingId;
      }

      id = R.id.tv_interval_90;
      TextView tvInterval90 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval90 == null) {
        break missingId;
      }

      id = R.id.tv_interval_title;
      TextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new LayoutClockIntervalBinding((LinearLayout) rootView, tvInterval, tvInterval120,
          tvInterval150, tvInterval200, tvInterval250, tvInterval30, tvInterval45, tvInterval60,
          tvInterval90, tvIntervalTitle);
    }
    // Only a break reaches this point, so id holds the failed lookup and is turned into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
