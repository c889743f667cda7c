/*
 * Gives typed access to the item_health_ring layout: two images, a line view, two
 * HomeFeatureProgress views and five text views, plus the root ConstraintLayout, which also fills
 * layoutMain. bind walks the child IDs one by one. The first failed lookup jumps out of the
 * labeled block and becomes a NullPointerException carrying the resource name; otherwise the
 * private constructor stores all twelve references. Both inflate overloads call bind right after
 * inflating, so they either return a binding with every view present or throw.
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

public final class ItemHealthRingBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and stored again as layoutMain, since both come from the same root
   * view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHealthRing;

  /**
   * Not a child view: bind sets it to the root, so layoutMain and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final View lineHealthRing;

  /**
   * Typed as the app's HomeFeatureProgress. The view with this ID must be that class, or the
   * generic lookup result fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final HomeFeatureProgress progressLastData;

  @NonNull
  public final HomeFeatureProgress progressThisData;

  @NonNull
  public final TextView tvHealthRing;

  @NonNull
  public final TextView tvHealthRingDesc;

  @NonNull
  public final TextView tvHealthRingTip;

  @NonNull
  public final TextView tvLastData;

  @NonNull
  public final TextView tvThisData;

  private ItemHealthRingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivHealthRing, @NonNull ConstraintLayout layoutMain,
      @NonNull View lineHealthRing, @NonNull HomeFeatureProgress progressLastData,
      @NonNull HomeFeatureProgress progressThisData, @NonNull TextView tvHealthRing,
      @NonNull TextView tvHealthRingDesc, @NonNull TextView tvHealthRingTip,
      @NonNull TextView tvLastData, @NonNull TextView tvThisData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivHealthRing = ivHealthRing;
    this.layoutMain = layoutMain;
    this.lineHealthRing = lineHealthRing;
    this.progressLastData = progressLastData;
    this.progressThisData = progressThisData;
    this.tvHealthRing = tvHealthRing;
    this.tvHealthRingDesc = tvHealthRingDesc;
    this.tvHealthRingTip = tvHealthRingTip;
    this.tvLastData = tvLastData;
    this.tvThisData = tvThisData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so attaching only happens through addView below. Passing
    // attachToParent true with a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.item_health_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthRingBinding bind(@NonNull View rootView) {
    int id;
    // Every break from this block leaves id equal to the lookup that returned null, which the code
    // after the block reports.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_health_ring;
      ImageView ivHealthRing = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthRing == null) {
        break missingId;
      }

      // This cast sits between lookups. For a root that is not a ConstraintLayout, the two image
      // lookups run first and then this line throws ClassCastException instead of a missing-ID
      // error.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.line_health_ring;
      View lineHealthRing = ViewBindings.findChildViewById(rootView, id);
      if (lineHealthRing == null) {
        break missingId;
      }

      id = R.id.progress_last_data;
      // findChildViewById is generic, so the cast to HomeFeatureProgress happens at this
      // assignment. A view of another class with this ID throws ClassCastException rather than
      // breaking to the missing-ID path.
      HomeFeatureProgress progressLastData = ViewBindings.findChildViewById(rootView, id);
      if (progressLastData == null) {
        break missingId;
      }

      id = R.id.progress_this_data;
      HomeFeatureProgress progressThisData = ViewBindings.findChildViewById(rootView, id);
      if (progressThisData == null) {
        break missingId;
      }

      id = R.id.tv_health_ring;
      TextView tvHealthRing = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthRing == null) {
        break missingId;
      }

      id = R.id.tv_health_ring_desc;
      TextView tvHealthRingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthRingDesc == null) {
        break missingId;
      }

      id = R.id.tv_health_ring_tip;
      TextView tvHealthRingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthRingTip == null) {
        break missingId;
      }

      id = R.id.tv_last_data;
      TextView tvLastData = ViewBindings.findChildViewById(rootView, id);
      if (tvLastData == null) {
        break missingId;
      }

      id = R.id.tv_this_data;
      TextView tvThisData = ViewBindings.findChildViewById(rootView, id);
      if (tvThisData == null) {
        break missingId;
      }

      return new ItemHealthRingBinding((ConstraintLayout) rootView, ivArrow, ivHealthRing,
          layoutMain, lineHealthRing, progressLastData, progressThisData, tvHealthRing,
          tvHealthRingDesc, tvHealthRingTip, tvLastData, tvThisData);
    }
    // Example: if progress_this_data is absent, the lookups before it succeed, id equals
    // R.id.progress_this_data, and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
