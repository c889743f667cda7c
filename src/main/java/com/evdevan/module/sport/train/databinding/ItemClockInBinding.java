/*
 * Holds typed references to one clock-in item: a LinearLayout root with a count TextView, a
 * CircleProgressBar ring and a week-number TextView. inflate builds the item layout and passes it
 * to bind. bind looks up the three children in a fixed order and throws, naming the first missing
 * id, if any is absent. A returned binding therefore has every field set.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar;

public final class ItemClockInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nums;

  /**
   * Custom circular progress view from the base widgets, exposed under its layout id
   * sport_ring_empty.
   */
  @NonNull
  public final CircleProgressBar sportRingEmpty;

  @NonNull
  public final TextView weekNum;

  private ItemClockInBinding(@NonNull LinearLayout rootView, @NonNull TextView nums,
      @NonNull CircleProgressBar sportRingEmpty, @NonNull TextView weekNum) {
    this.rootView = rootView;
    this.nums = nums;
    this.sportRingEmpty = sportRingEmpty;
    this.weekNum = weekNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.nums;
      TextView nums = ViewBindings.findChildViewById(rootView, id);
      if (nums == null) {
        break missingId;
      }

      id = R.id.sport_ring_empty;
      // The generic lookup returns the view already typed as CircleProgressBar; a view of another
      // type under this id would fail at runtime.
      CircleProgressBar sportRingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sportRingEmpty == null) {
        break missingId;
      }

      id = R.id.week_num;
      TextView weekNum = ViewBindings.findChildViewById(rootView, id);
      if (weekNum == null) {
        break missingId;
      }

      // The cast needs the bound view to be the item's LinearLayout root.
      return new ItemClockInBinding((LinearLayout) rootView, nums, sportRingEmpty, weekNum);
    }
    // For example, if week_num is the only missing view, the message names R.id.week_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
