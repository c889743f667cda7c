/*
 * Gives typed, final references to the views in the home_item_home_card_oxy_pressure layout,
 * including a bar chart, a pie circle, two icons and several text fields. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds every required child by ID and hands
 * the set to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. A missing child stops bind with an exception, so it never returns a partly filled
 * binding.
 */
package com.evdevan.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.home.HomeBarView;
import com.evdevan.chart.widget.home.HomePieCircleView;
import com.evdevan.module.home.R;

public final class HomeItemHomeCardOxyPressureBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object again in
   * viewMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeBarView barView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View blankView;

  @NonNull
  public final LinearLayout clNameTime;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconSmall;

  @NonNull
  public final HomePieCircleView pieCircle;

  @NonNull
  public final TextView tvChangeValue;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFunctionName;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvShowValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView viewBlank;

  /**
   * Unlike the other fields, this is not found by ID: bind casts the root itself into this slot,
   * so viewMain is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewMain;

  /**
   * Private, so instances come only from bind, which has already checked every child for null
   * before calling it.
   */
  private HomeItemHomeCardOxyPressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeBarView barView, @NonNull Barrier barrier, @NonNull View blankView,
      @NonNull LinearLayout clNameTime, @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall,
      @NonNull HomePieCircleView pieCircle, @NonNull TextView tvChangeValue,
      @NonNull TextView tvDesc, @NonNull TextView tvFunctionName, @NonNull TextView tvNoData,
      @NonNull TextView tvShowValue, @NonNull TextView tvTime, @NonNull TextView viewBlank,
      @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.barView = barView;
    this.barrier = barrier;
    this.blankView = blankView;
    this.clNameTime = clNameTime;
    this.ivIcon = ivIcon;
    this.ivIconSmall = ivIconSmall;
    this.pieCircle = pieCircle;
    this.tvChangeValue = tvChangeValue;
    this.tvDesc = tvDesc;
    this.tvFunctionName = tvFunctionName;
    this.tvNoData = tvNoData;
    this.tvShowValue = tvShowValue;
    this.tvTime = tvTime;
    this.viewBlank = viewBlank;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes from the XML are not turned into
   * parent-specific layout params; the three-argument form is the one to use when the container is
   * known.
   */
  @NonNull
  public static HomeItemHomeCardOxyPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeCardOxyPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent only lets the inflater build layout
    // params, and with true the call would return parent instead of the card's root, which bind
    // needs.
    View root = inflater.inflate(R.layout.home_item_home_card_oxy_pressure, parent, false);
    // Attaching is done by hand, so a true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeCardOxyPressureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so when a null breaks out of this labelled block, id still holds
    // the ID that failed and the code after the block can name it. Getting through every lookup
    // reaches the return instead.
    missingId: {
      // The order only affects which view is reported. For example, if both barView and tvTime
      // were absent, barView is checked first and is the one named.
      id = R.id.barView;
      HomeBarView barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.clNameTime;
      LinearLayout clNameTime = ViewBindings.findChildViewById(rootView, id);
      if (clNameTime == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconSmall;
      ImageView ivIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSmall == null) {
        break missingId;
      }

      id = R.id.pieCircle;
      HomePieCircleView pieCircle = ViewBindings.findChildViewById(rootView, id);
      if (pieCircle == null) {
        break missingId;
      }

      id = R.id.tvChangeValue;
      TextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeValue == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFunctionName;
      TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvShowValue;
      TextView tvShowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShowValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewBlank;
      TextView viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      return new HomeItemHomeCardOxyPressureBinding((ConstraintLayout) rootView, barView, barrier,
          blankView, clNameTime, ivIcon, ivIconSmall, pieCircle, tvChangeValue, tvDesc,
          tvFunctionName, tvNoData, tvShowValue, tvTime, viewBlank, viewMain);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
