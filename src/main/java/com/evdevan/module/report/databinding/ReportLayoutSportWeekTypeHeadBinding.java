/*
 * Binds the views of the report_layout_sport_week_type_head layout to typed fields, so callers
 * reach the pie chart, its frame, the centre and title text views and the two linear layouts
 * without doing their own lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only when
 * all seven are found. A returned binding therefore has every field set, and getRoot returns the
 * view that bind received.
 */
package com.evdevan.module.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.evdevan.module.report.R;

public final class ReportLayoutSportWeekTypeHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPieType;

  @NonNull
  public final LinearLayout llSportType;

  @NonNull
  public final LinearLayout llSportTypeStub;

  @NonNull
  public final PieChart pcType;

  @NonNull
  public final TextView tvPieCenter;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvWeekSportType;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * views is null.
   */
  private ReportLayoutSportWeekTypeHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPieType, @NonNull LinearLayout llSportType,
      @NonNull LinearLayout llSportTypeStub, @NonNull PieChart pcType,
      @NonNull TextView tvPieCenter, @NonNull TextView tvTypeTitle,
      @NonNull TextView tvWeekSportType) {
    this.rootView = rootView;
    this.flPieType = flPieType;
    this.llSportType = llSportType;
    this.llSportTypeStub = llSportTypeStub;
    this.pcType = pcType;
    this.tvPieCenter = tvPieCenter;
    this.tvTypeTitle = tvTypeTitle;
    this.tvWeekSportType = tvWeekSportType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportLayoutSportWeekTypeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportLayoutSportWeekTypeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself, so bind always gets the
    // layout's own root rather than the parent; a true attachToParent needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.report_layout_sport_week_type_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportLayoutSportWeekTypeHeadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Code after this block runs only through a break, because the block's last statement returns.
    missingId: {
      id = R.id.flPieType;
      FrameLayout flPieType = ViewBindings.findChildViewById(rootView, id);
      if (flPieType == null) {
        break missingId;
      }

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
      PieChart pcType = ViewBindings.findChildViewById(rootView, id);
      if (pcType == null) {
        break missingId;
      }

      id = R.id.tvPieCenter;
      TextView tvPieCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvPieCenter == null) {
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

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ReportLayoutSportWeekTypeHeadBinding((ConstraintLayout) rootView, flPieType,
          llSportType, llSportTypeStub, pcType, tvPieCenter, tvTypeTitle, tvWeekSportType);
    }
    // id still holds the last id tried, so the message names the first view not found, in the
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
