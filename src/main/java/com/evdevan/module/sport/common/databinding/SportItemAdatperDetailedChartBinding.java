/*
 * Binds the views of the sport_item_adatper_detailed_chart layout to typed fields, so callers can
 * reach each view without looking up its ID again. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * which resolves every child by ID and hands the results to the private constructor. The returned
 * object holds only final references, so the views it exposes stay fixed for its lifetime. A
 * layout that lacks one of these IDs fails at bind time with an exception rather than leaving a
 * null field.
 */
package com.evdevan.module.sport.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.evdevan.chart.widget.detail.PolylineView;
import com.evdevan.chart.widget.detail.SpeedSwingView;
import com.evdevan.module.sport.common.R;
import com.evdevan.module.sport.widget.HealthDataPanelView;

/**
 * Instances can only come from bind because the constructor is private, so every public field is
 * non-null once an instance is returned.
 */
public final class SportItemAdatperDetailedChartBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is kept private so callers reach it only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root and passes it for both parameters, so clItem and
   * getRoot() refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final HealthDataPanelView hdpView;

  @NonNull
  public final ImageView ivChartBig;

  @NonNull
  public final View lines;

  @NonNull
  public final LinearLayout llTitleUnit;

  @NonNull
  public final SpeedSwingView mSpeedSwingView;

  @NonNull
  public final PieChart pcPicView;

  @NonNull
  public final PolylineView polylineView;

  @NonNull
  public final RecyclerView rcvPercent;

  @NonNull
  public final RelativeLayout rlHeart;

  @NonNull
  public final TextView tvLabelX;

  @NonNull
  public final TextView tvLabelY;

  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewDivider;

  /**
   * Only stores references; all lookups and null checks have already happened in bind before this
   * runs.
   */
  private SportItemAdatperDetailedChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ConstraintLayout clTop,
      @NonNull HealthDataPanelView hdpView, @NonNull ImageView ivChartBig, @NonNull View lines,
      @NonNull LinearLayout llTitleUnit, @NonNull SpeedSwingView mSpeedSwingView,
      @NonNull PieChart pcPicView, @NonNull PolylineView polylineView,
      @NonNull RecyclerView rcvPercent, @NonNull RelativeLayout rlHeart, @NonNull TextView tvLabelX,
      @NonNull TextView tvLabelY, @NonNull View tvLine, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull View viewBg,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.clTop = clTop;
    this.hdpView = hdpView;
    this.ivChartBig = ivChartBig;
    this.lines = lines;
    this.llTitleUnit = llTitleUnit;
    this.mSpeedSwingView = mSpeedSwingView;
    this.pcPicView = pcPicView;
    this.polylineView = polylineView;
    this.rcvPercent = rcvPercent;
    this.rlHeart = rlHeart;
    this.tvLabelX = tvLabelX;
    this.tvLabelY = tvLabelY;
    this.tvLine = tvLine;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.viewBg = viewBg;
    this.viewDivider = viewDivider;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static SportItemAdatperDetailedChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemAdatperDetailedChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed so the inflater can build layout params for the root, while false keeps
    // it unattached. Attaching is then done explicitly below, so both cases reach bind with the
    // same detached-or-added root.
    View root = inflater.inflate(R.layout.sport_item_adatper_detailed_chart, parent, false);
    // When attachToRoot is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemAdatperDetailedChartBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The root itself is the clItem view, so it is cast rather than looked up. A root of another
      // type fails here with a ClassCastException before any child is checked.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // Each step stores the ID in id before the lookup. If several views are missing, only the
      // first one in this order is reported.
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.hdpView;
      HealthDataPanelView hdpView = ViewBindings.findChildViewById(rootView, id);
      if (hdpView == null) {
        break missingId;
      }

      id = R.id.ivChartBig;
      ImageView ivChartBig = ViewBindings.findChildViewById(rootView, id);
      if (ivChartBig == null) {
        break missingId;
      }

      id = R.id.lines;
      View lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.llTitleUnit;
      LinearLayout llTitleUnit = ViewBindings.findChildViewById(rootView, id);
      if (llTitleUnit == null) {
        break missingId;
      }

      id = R.id.mSpeedSwingView;
      SpeedSwingView mSpeedSwingView = ViewBindings.findChildViewById(rootView, id);
      if (mSpeedSwingView == null) {
        break missingId;
      }

      id = R.id.pcPicView;
      PieChart pcPicView = ViewBindings.findChildViewById(rootView, id);
      if (pcPicView == null) {
        break missingId;
      }

      id = R.id.polylineView;
      PolylineView polylineView = ViewBindings.findChildViewById(rootView, id);
      if (polylineView == null) {
        break missingId;
      }

      id = R.id.rcvPercent;
      RecyclerView rcvPercent = ViewBindings.findChildViewById(rootView, id);
      if (rcvPercent == null) {
        break missingId;
      }

      id = R.id.rlHeart;
      RelativeLayout rlHeart = ViewBindings.findChildViewById(rootView, id);
      if (rlHeart == null) {
        break missingId;
      }

      id = R.id.tvLabelX;
      TextView tvLabelX = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelX == null) {
        break missingId;
      }

      id = R.id.tvLabelY;
      TextView tvLabelY = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelY == null) {
        break missingId;
      }

      id = R.id.tvLine;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast again for the constructor's root parameter; it is the same object already
      // passed as clItem.
      return new SportItemAdatperDetailedChartBinding((ConstraintLayout) rootView, clItem, clTop,
          hdpView, ivChartBig, lines, llTitleUnit, mSpeedSwingView, pcPicView, polylineView,
          rcvPercent, rlHeart, tvLabelX, tvLabelY, tvLine, tvTips, tvTitle, tvUnit, viewBg,
          viewDivider);
    }
    // Reached only through a break, so id still holds the first ID that was not found. For
    // example, if clTop exists but hdpView does not, id is R.id.hdpView and its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
