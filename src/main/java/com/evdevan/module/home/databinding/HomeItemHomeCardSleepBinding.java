/*
 * Exposes the views of the home_item_home_card_sleep layout as final typed fields: a sleep chart
 * plus icon, name, time and value texts. Callers either inflate the layout through an inflate
 * method or hand an existing root to bind. Both paths end in bind, which finds each child by ID
 * and builds the instance only when all are found. If any child is missing, bind throws and no
 * binding exists, so every field of a built instance is set.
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

import com.evdevan.chart.widget.home.HomeSleepView;
import com.evdevan.module.home.R;

public final class HomeItemHomeCardSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * The card's only chart view; bind looks it up sixth, after the two icons.
   */
  @NonNull
  public final HomeSleepView sleepView;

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

  @NonNull
  public final ConstraintLayout viewMain;

  /**
   * Only assigns fields. The argument order must line up with the call at the end of bind: many
   * parameters share the TextView type, so a swap would still compile but bind the wrong views.
   */
  private HomeItemHomeCardSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View blankView, @NonNull LinearLayout clNameTime,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall, @NonNull HomeSleepView sleepView,
      @NonNull TextView tvChangeValue, @NonNull TextView tvDesc, @NonNull TextView tvFunctionName,
      @NonNull TextView tvNoData, @NonNull TextView tvShowValue, @NonNull TextView tvTime,
      @NonNull TextView viewBlank, @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.blankView = blankView;
    this.clNameTime = clNameTime;
    this.ivIcon = ivIcon;
    this.ivIconSmall = ivIconSmall;
    this.sleepView = sleepView;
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
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static HomeItemHomeCardSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeCardSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the returned view
    // is this layout's root and can be handed to bind.
    View root = inflater.inflate(R.layout.home_item_home_card_sleep, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeCardSleepBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Every lookup writes id before searching, so a break leaves id at the failing ID. Completing
    // all thirteen lookups falls through to the return.
    missingId: {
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

      id = R.id.sleepView;
      HomeSleepView sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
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

      // viewBlank is typed as TextView, while blankView above is a plain View; both are required
      // and found under different IDs.
      id = R.id.viewBlank;
      TextView viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // Reuses the root as viewMain; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      return new HomeItemHomeCardSleepBinding((ConstraintLayout) rootView, barrier, blankView,
          clNameTime, ivIcon, ivIconSmall, sleepView, tvChangeValue, tvDesc, tvFunctionName,
          tvNoData, tvShowValue, tvTime, viewBlank, viewMain);
    }
    // Resolves the failing ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
