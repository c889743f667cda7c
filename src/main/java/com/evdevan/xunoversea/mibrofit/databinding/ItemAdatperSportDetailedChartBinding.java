/*
 * Holds typed references to the views of the item_adatper_sport_detailed_chart layout, so callers
 * reach them without their own id lookups. Instances come only from bind, which inflate calls
 * after inflating the layout. bind looks up each required child by id in a fixed order and fails
 * with the resource name of the first one it cannot find. The root must be a ConstraintLayout, and
 * that same object is kept both as the root and as clItem. Once built, every public field is final
 * and set.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.evdevan.chart.widget.PolylineView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.health.HealthDataPanelView;

public final class ItemAdatperSportDetailedChartBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, not a separate child. bind takes it from the cast instead of
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final HealthDataPanelView hdpView;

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
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View viewTopLine;

  /**
   * Private, so only bind can create a binding, and only after every lookup has succeeded. It
   * stores the references as given and does no checks of its own.
   */
  private ItemAdatperSportDetailedChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull HealthDataPanelView hdpView,
      @NonNull PieChart pcPicView, @NonNull PolylineView polylineView,
      @NonNull RecyclerView rcvPercent, @NonNull RelativeLayout rlHeart,
      @NonNull TextView tvLabelX, @NonNull TextView tvLabelY, @NonNull View tvLine,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.hdpView = hdpView;
    this.pcPicView = pcPicView;
    this.polylineView = polylineView;
    this.rcvPercent = rcvPercent;
    this.rlHeart = rlHeart;
    this.tvLabelX = tvLabelX;
    this.tvLabelY = tvLabelY;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdatperSportDetailedChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdatperSportDetailedChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always left off here and done by hand below, so the view handed to bind is
    // always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.item_adatper_sport_detailed_chart, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdatperSportDetailedChartBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing child could be reported.
    ConstraintLayout clItem = (ConstraintLayout) rootView;

    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // absent. Only the first absent view in this order is reported. For example, if hdpView exists
    // but pcPicView does not, id holds R.id.pcPicView when the block exits.
    missingId: {
      id = R.id.hdpView;
      // findChildViewById searches the root's child views, so a matching id on the root itself
      // does not count.
      HealthDataPanelView hdpView = ViewBindings.findChildViewById(rootView, id);
      if (hdpView == null) {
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

      id = R.id.viewTopLine;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new ItemAdatperSportDetailedChartBinding((ConstraintLayout) rootView, clItem, hdpView,
          pcPicView, polylineView, rcvPercent, rlHeart, tvLabelX, tvLabelY, tvLine, tvTitle, tvUnit,
          viewTopLine);
    }
    // Reached only through a break. The label and this local share a name, which Java allows
    // because labels and variables live in separate namespaces. The resource name turns the
    // numeric id into readable text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
