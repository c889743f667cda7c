/*
 * Binds a layout whose top-level view is itself a RecyclerView, so rootView and rvData refer to
 * the same object and no child lookup is needed. inflate builds the view unattached, optionally
 * adds it to the given parent, and hands it to bind.
 */
package com.evdevan.model_chart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdevan.model_chart.R;

public final class ChartMenstrationViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvData;

  private ChartMenstrationViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMenstrationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMenstrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_menstration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMenstrationViewBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null root fails here rather than producing a
    // binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated layout's root is not a RecyclerView.
    RecyclerView rvData = (RecyclerView) rootView;

    return new ChartMenstrationViewBinding((RecyclerView) rootView, rvData);
  }
}
