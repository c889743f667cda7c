/*
 * Binds the three required children of the sleep_period_rv_item_week_score layout to final fields
 * alongside the LinearLayout root: a title TextView, a value TextView and a SleepWeekScoreBarView.
 * The inflate overloads funnel into bind, which looks up each child in order and throws an
 * exception naming the first missing ID.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.health.R;
import com.evdevan.module.health.widget.SleepWeekScoreBarView;

public final class SleepPeriodRvItemWeekScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScoreTitle;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final SleepWeekScoreBarView vPeriodWeekSleepScoreBar;

  private SleepPeriodRvItemWeekScoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScoreTitle, @NonNull TextView tvScoreValue,
      @NonNull SleepWeekScoreBarView vPeriodWeekSleepScoreBar) {
    this.rootView = rootView;
    this.tvScoreTitle = tvScoreTitle;
    this.tvScoreValue = tvScoreValue;
    this.vPeriodWeekSleepScoreBar = vPeriodWeekSleepScoreBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepPeriodRvItemWeekScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an instance whose root has no parent, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepPeriodRvItemWeekScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. A true attachToParent then
    // adds the root to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sleep_period_rv_item_week_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepPeriodRvItemWeekScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block keeps id pointing at the child that failed, which the error message
    // below uses.
    missingId: {
      id = R.id.tvScoreTitle;
      TextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      id = R.id.tvScoreValue;
      TextView tvScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreValue == null) {
        break missingId;
      }

      id = R.id.vPeriodWeekSleepScoreBar;
      SleepWeekScoreBarView vPeriodWeekSleepScoreBar = ViewBindings.findChildViewById(rootView, id);
      if (vPeriodWeekSleepScoreBar == null) {
        break missingId;
      }

      // Cast to LinearLayout, the declared root type. Any other root type fails here.
      return new SleepPeriodRvItemWeekScoreBinding((LinearLayout) rootView, tvScoreTitle,
          tvScoreValue, vPeriodWeekSleepScoreBar);
    }
    // If vPeriodWeekSleepScoreBar is missing, for instance, the message reports that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
