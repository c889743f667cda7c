/*
 * Binds the distribution speed item: a fastest-speed indicator image, an inner speed layout, a
 * HomeFeatureProgress bar and three text views, under a ConstraintLayout root that is also exposed
 * as layoutMain. bind looks up the five child ids in order and throws naming the first one that is
 * absent. Otherwise it returns a binding with every field set. Both inflate overloads end in bind,
 * so a binding obtained either way holds the same views.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;

public final class ItemDistributionSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSpeedFastestIndicate;

  /**
   * The root itself, reached by cast; layoutSpeed, by contrast, is a child found by id.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutSpeed;

  /**
   * The lookup result is cast to HomeFeatureProgress at assignment, so a view of another class
   * with this id throws ClassCastException in bind.
   */
  @NonNull
  public final HomeFeatureProgress pgSpeed;

  @NonNull
  public final TextView tvSectionDistance;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedDesc;

  private ItemDistributionSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSpeedFastestIndicate, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutSpeed, @NonNull HomeFeatureProgress pgSpeed,
      @NonNull TextView tvSectionDistance, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedDesc) {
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
  public static ItemDistributionSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistributionSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_distribution_speed, parent, false);
    if (attachToParent) {
      // parent is dereferenced, so attachToParent must be false when parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistributionSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // This lookup comes first, so its absence is reported ahead of any other missing view.
      id = R.id.iv_speed_fastest_indicate;
      ImageView ivSpeedFastestIndicate = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedFastestIndicate == null) {
        break missingId;
      }

      // The cast comes between lookups but cannot break out, so id still refers to
      // iv_speed_fastest_indicate until the next assignment.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.layout_speed;
      // layoutSpeed must be a ConstraintLayout, just as the root must be for the cast above.
      ConstraintLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.pg_speed;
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

      // Three TextViews sit next to each other in this call, so their order must match the
      // constructor's parameters, or the fields would silently point at the wrong views.
      return new ItemDistributionSpeedBinding((ConstraintLayout) rootView, ivSpeedFastestIndicate,
          layoutMain, layoutSpeed, pgSpeed, tvSectionDistance, tvSpeed, tvSpeedDesc);
    }
    // Reached only through a break, when id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
