/*
 * Holds the views of the report_activity_sport layout: two ConstraintLayout containers, two
 * Guidelines and four TextViews. Either inflate overload builds the layout and passes its root to
 * bind, which finds the eight views by ID in a fixed order. The first view that cannot be found
 * ends the search with an exception naming it, so a returned instance has every field set. The
 * root must be a ConstraintLayout.
 */
package com.evdevan.module.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.report.R;

public final class ReportActivitySportBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the given root to ConstraintLayout
   * before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMonthReport;

  @NonNull
  public final ConstraintLayout clWeekReport;

  /**
   * A Guideline is a ConstraintLayout helper that views are positioned against; it takes no space
   * and draws nothing, so it is bound like any other view but shows no content.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Guideline glCenter2;

  @NonNull
  public final TextView tvNameMonth;

  @NonNull
  public final TextView tvNameWeek;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeWeek;

  /**
   * Private, so every instance comes from bind after all eight lookups have succeeded.
   */
  private ReportActivitySportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMonthReport, @NonNull ConstraintLayout clWeekReport,
      @NonNull Guideline glCenter, @NonNull Guideline glCenter2, @NonNull TextView tvNameMonth,
      @NonNull TextView tvNameWeek, @NonNull TextView tvTimeMonth, @NonNull TextView tvTimeWeek) {
    this.rootView = rootView;
    this.clMonthReport = clMonthReport;
    this.clWeekReport = clWeekReport;
    this.glCenter = glCenter;
    this.glCenter2 = glCenter2;
    this.tvNameMonth = tvNameMonth;
    this.tvNameWeek = tvNameWeek;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeWeek = tvTimeWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivitySportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters; when attachToParent is true
   * the root is added with addView, and parent must then be non-null or that call throws.
   */
  @NonNull
  public static ReportActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_activity_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivitySportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress, so a break leaves the missing view's ID in it.
    // For example, if glCenter2 were absent, clMonthReport, clWeekReport and glCenter would be
    // found, the fourth lookup would break, and the exception would name glCenter2 even if later
    // views were also missing.
    missingId: {
      id = R.id.clMonthReport;
      ConstraintLayout clMonthReport = ViewBindings.findChildViewById(rootView, id);
      if (clMonthReport == null) {
        break missingId;
      }

      id = R.id.clWeekReport;
      ConstraintLayout clWeekReport = ViewBindings.findChildViewById(rootView, id);
      if (clWeekReport == null) {
        break missingId;
      }

      id = R.id.glCenter;
      // The found view is assigned to a Guideline, so a view of another type under this ID raises
      // a ClassCastException instead of returning null.
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.glCenter2;
      Guideline glCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (glCenter2 == null) {
        break missingId;
      }

      id = R.id.tvNameMonth;
      TextView tvNameMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMonth == null) {
        break missingId;
      }

      id = R.id.tvNameWeek;
      TextView tvNameWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWeek == null) {
        break missingId;
      }

      id = R.id.tvTimeMonth;
      TextView tvTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = R.id.tvTimeWeek;
      TextView tvTimeWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWeek == null) {
        break missingId;
      }

      // The constructor arguments follow the field order; the root cast fails with a
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ReportActivitySportBinding((ConstraintLayout) rootView, clMonthReport,
          clWeekReport, glCenter, glCenter2, tvNameMonth, tvNameWeek, tvTimeMonth, tvTimeWeek);
    }
    // getResourceName gives the package:type/entry name, which identifies the missing ID more
    // clearly than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
