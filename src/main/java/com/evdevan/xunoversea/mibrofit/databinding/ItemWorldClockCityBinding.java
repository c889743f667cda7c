/*
 * Inflates item_world_clock_city and binds its ConstraintLayout root with an ImageView, a nested
 * ConstraintLayout and two TextViews. bind resolves iv_line, layout_main, tv_city and tv_time in
 * that order, stopping at the first missing id and throwing with its resource name. When all four
 * are found, bind passes the root and the children to the private constructor.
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

public final class ItemWorldClockCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine;

  /**
   * Found by the layout_main lookup beneath the root, so it is a separate view from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow the field order. tvCity and tvTime share a type, so swapping them would
   * still compile.
   */
  private ItemWorldClockCityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView tvCity, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.layoutMain = layoutMain;
    this.tvCity = tvCity;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldClockCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldClockCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_world_clock_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldClockCityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.layout_main;
      // Declared type ConstraintLayout: a layout_main view of another class throws
      // ClassCastException here rather than the missing-id error.
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast is the last check, reached only after all four children were found.
      return new ItemWorldClockCityBinding((ConstraintLayout) rootView, ivLine, layoutMain, tvCity,
          tvTime);
    }
    // If layout_main was the first view missing, id holds layout_main here, and the message names
    // it even when tv_city and tv_time are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
