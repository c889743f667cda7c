/*
 * Wraps a layout whose only bound view is its top-level ConstraintLayout. Both inflate overloads
 * lead to bind, which checks only that the root is non-null and can be cast, and getRoot returns
 * that root.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivitySportMonthlyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySportMonthlyHistoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportMonthlyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportMonthlyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent afterwards, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.activity_sport_monthly_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportMonthlyHistoryBinding bind(@NonNull View rootView) {
    // There are no child ids to check, so this null check is the only validation, and it reports
    // the literal text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any ConstraintLayout root is accepted. Another view type throws a ClassCastException here
    // instead.
    return new ActivitySportMonthlyHistoryBinding((ConstraintLayout) rootView);
  }
}
