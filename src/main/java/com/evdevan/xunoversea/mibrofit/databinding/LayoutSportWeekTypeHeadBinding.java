/*
 * Binds the layout_sport_week_type_head tree: bind looks up two LinearLayouts, a PieChart from the
 * MPAndroidChart library and two TextViews by id, then the private constructor stores them
 * together with the root. Both inflate overloads inflate the resource unattached, optionally add
 * it to a parent and end in bind, so every path checks the same five children.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutSportWeekTypeHeadBinding implements ViewBinding {
  /**
   * Unlike the two situation bindings, no public field refers to this root; getRoot is the only
   * way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSportType;

  @NonNull
  public final LinearLayout llSportTypeStub;

  @NonNull
  public final PieChart pcType;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvWeekSportType;

  private LayoutSportWeekTypeHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSportType, @NonNull LinearLayout llSportTypeStub,
      @NonNull PieChart pcType, @NonNull TextView tvTypeTitle, @NonNull TextView tvWeekSportType) {
    this.rootView = rootView;
    this.llSportType = llSportType;
    this.llSportTypeStub = llSportTypeStub;
    this.pcType = pcType;
    this.tvTypeTitle = tvTypeTitle;
    this.tvWeekSportType = tvWeekSportType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportWeekTypeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportWeekTypeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; with attachToParent true it must be
    // non-null, or addView throws before bind runs.
    View root = inflater.inflate(R.layout.layout_sport_week_type_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportWeekTypeHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and the first miss ends the block, so only that one id appears
      // in the error even if several are absent.
      id = R.id.llSportType;
      LinearLayout llSportType = ViewBindings.findChildViewById(rootView, id);
      if (llSportType == null) {
        break missingId;
      }

      id = R.id.llSportTypeStub;
      LinearLayout llSportTypeStub = ViewBindings.findChildViewById(rootView, id);
      if (llSportTypeStub == null) {
        break missingId;
      }

      id = R.id.pcType;
      // A view with R.id.pcType that is not a PieChart throws ClassCastException at this
      // assignment instead of reaching the null check.
      PieChart pcType = ViewBindings.findChildViewById(rootView, id);
      if (pcType == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvWeekSportType;
      TextView tvWeekSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekSportType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups succeed, so a root
      // of another type fails after the child checks, not before them.
      return new LayoutSportWeekTypeHeadBinding((ConstraintLayout) rootView, llSportType,
          llSportTypeStub, pcType, tvTypeTitle, tvWeekSportType);
    }
    // Converts the failing id into its full resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
