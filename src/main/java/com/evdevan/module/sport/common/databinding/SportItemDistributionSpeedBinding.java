/*
 * Binds the sport_item_distribution_speed layout, which holds a section distance, a speed value
 * and description, a fastest-speed indicator, and a HomeFeatureProgress bar, to typed fields.
 * Callers inflate it through inflate or hand an inflated root to bind. bind finds each child by ID
 * and stops at the first one missing, reporting that ID's resource name in a NullPointerException.
 * The root ConstraintLayout is stored privately for getRoot and also published as layoutMain.
 * layoutSpeed is a separate nested ConstraintLayout found by ID.
 */
package com.evdevan.module.sport.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.common.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

public final class SportItemDistributionSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSpeedFastestIndicate;

  /**
   * Same object as the root: bind assigns the cast root view here, so layoutMain and getRoot()
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * Unlike layoutMain, this is a child container found under the root by its own ID.
   */
  @NonNull
  public final ConstraintLayout layoutSpeed;

  @NonNull
  public final HomeFeatureProgress pgSpeed;

  @NonNull
  public final TextView tvSectionDistance;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedDesc;

  private SportItemDistributionSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSpeedFastestIndicate, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutSpeed, @NonNull HomeFeatureProgress pgSpeed,
      @NonNull TextView tvSectionDistance, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedDesc) {
    this.rootView = rootView;
    this.ivSpeedFastestIndicate = ivSpeedFastestIndicate;
    this.layoutMain = layoutMain;
    this.layoutSpeed = layoutSpeed;
    this.pgSpeed = pgSpeed;
    this.tvSectionDistance = tvSectionDistance;
    this.tvSpeed = tvSpeed;
    this.tvSpeedDesc = tvSpeedDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportItemDistributionSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportItemDistributionSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent gives the root its layout params while false keeps it unattached. When
    // attachToRoot is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.sport_item_distribution_speed, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportItemDistributionSpeedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_speed_fastest_indicate;
      ImageView ivSpeedFastestIndicate = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedFastestIndicate == null) {
        break missingId;
      }

      // The cast runs only after iv_speed_fastest_indicate has been found. A missing indicator
      // therefore reports that ID, and a wrongly typed root only surfaces as ClassCastException
      // after that lookup succeeds.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.layout_speed;
      ConstraintLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.pg_speed;
      // The lookup result is typed by the assignment, so a view with this ID but of another class
      // fails with a ClassCastException rather than the missing-view exception.
      HomeFeatureProgress pgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_section_distance;
      TextView tvSectionDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionDistance == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_desc;
      TextView tvSpeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedDesc == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutMain.
      return new SportItemDistributionSpeedBinding((ConstraintLayout) rootView,
          ivSpeedFastestIndicate, layoutMain, layoutSpeed, pgSpeed, tvSectionDistance, tvSpeed,
          tvSpeedDesc);
    }
    // For example, if every view up to pg_speed exists but tv_section_distance does not, id is
    // R.id.tv_section_distance and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
