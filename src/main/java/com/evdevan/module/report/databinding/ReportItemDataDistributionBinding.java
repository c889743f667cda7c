/*
 * Holds the views of the report_item_data_distribution layout, whose root is a LinearLayout: a
 * HomeFeatureProgress and two TextViews. The inflate overloads build the layout and delegate to
 * bind, which finds the three views by ID in order. The first one it cannot find causes an
 * exception naming that ID, so a returned instance never has a null field.
 */
package com.evdevan.module.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.report.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

public final class ReportItemDataDistributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeFeatureProgress progressThisData;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind once all three views have been found.
   */
  private ReportItemDataDistributionBinding(@NonNull LinearLayout rootView,
      @NonNull HomeFeatureProgress progressThisData, @NonNull TextView tvNumber,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.progressThisData = progressThisData;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemDataDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater give the root matching layout parameters without
   * attaching it; with attachToParent false the caller adds the root itself, and with it true
   * parent must be non-null.
   */
  @NonNull
  public static ReportItemDataDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_item_data_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemDataDistributionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, a break leaves the ID of the first missing view; if
    // tvNumber were absent, progress_this_data would be found and the error would name tvNumber.
    missingId: {
      id = R.id.progress_this_data;
      HomeFeatureProgress progressThisData = ViewBindings.findChildViewById(rootView, id);
      if (progressThisData == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ReportItemDataDistributionBinding((LinearLayout) rootView, progressThisData,
          tvNumber, tvTime);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
