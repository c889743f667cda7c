/*
 * Binds the home_item_home_card_runability layout to typed, final fields: a nested
 * ConstraintLayout, a guideline, two marquee rows and a progress pie, alongside icon and text
 * views. The inflate overloads create the tree and pass its root to bind. bind resolves each
 * required child by ID in a fixed order and only then calls the private constructor. A single
 * absent child makes bind throw, so a caller holding an instance can rely on every field being
 * non-null. The root itself fills both rootView and viewMain.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.home.HomeProgressPieView;
import com.evdevan.module.home.R;
import com.evdevan.module.home.widget.MyMarqueeView;

public final class HomeItemHomeCardRunabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View blankView;

  @NonNull
  public final LinearLayout clNameTime;

  /**
   * A ConstraintLayout found by ID under the root; it is a different object from viewMain, which
   * is the root itself.
   */
  @NonNull
  public final ConstraintLayout clRunAbility;

  /**
   * Like barrier, this is a layout helper rather than content, yet bind still requires it to be
   * present or it throws.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconSmall;

  /**
   * mRunAbilityRow1 and mRunAbilityRow2 are separate MyMarqueeView instances under separate IDs;
   * bind fails if either is absent.
   */
  @NonNull
  public final MyMarqueeView mRunAbilityRow1;

  @NonNull
  public final MyMarqueeView mRunAbilityRow2;

  @NonNull
  public final HomeProgressPieView pieProgress;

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
   * Stores the already-resolved views with no checks of its own. It relies on bind for the
   * non-null guarantee, and its argument order must match the call at the end of bind.
   */
  private HomeItemHomeCardRunabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View blankView, @NonNull LinearLayout clNameTime,
      @NonNull ConstraintLayout clRunAbility, @NonNull Guideline glCenter,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall,
      @NonNull MyMarqueeView mRunAbilityRow1, @NonNull MyMarqueeView mRunAbilityRow2,
      @NonNull HomeProgressPieView pieProgress, @NonNull TextView tvChangeValue,
      @NonNull TextView tvDesc, @NonNull TextView tvFunctionName, @NonNull TextView tvNoData,
      @NonNull TextView tvShowValue, @NonNull TextView tvTime, @NonNull TextView viewBlank,
      @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.blankView = blankView;
    this.clNameTime = clNameTime;
    this.clRunAbility = clRunAbility;
    this.glCenter = glCenter;
    this.ivIcon = ivIcon;
    this.ivIconSmall = ivIconSmall;
    this.mRunAbilityRow1 = mRunAbilityRow1;
    this.mRunAbilityRow2 = mRunAbilityRow2;
    this.pieProgress = pieProgress;
    this.tvChangeValue = tvChangeValue;
    this.tvDesc = tvDesc;
    this.tvFunctionName = tvFunctionName;
    this.tvNoData = tvNoData;
    this.tvShowValue = tvShowValue;
    this.tvTime = tvTime;
    this.viewBlank = viewBlank;
    this.viewMain = viewMain;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static HomeItemHomeCardRunabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeCardRunabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the card's own root. Passing
    // parent still lets its layout params be applied to that root.
    View root = inflater.inflate(R.layout.home_item_home_card_runability, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeCardRunabilityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A null from any lookup breaks out of this block with id left at the ID just tried; only a
    // full pass reaches the return. For example, a layout lacking mRunAbilityRow2 passes the first
    // eight lookups and breaks at the ninth, so mRunAbilityRow2 is reported.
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

      id = R.id.clRunAbility;
      ConstraintLayout clRunAbility = ViewBindings.findChildViewById(rootView, id);
      if (clRunAbility == null) {
        break missingId;
      }

      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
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

      id = R.id.mRunAbilityRow1;
      MyMarqueeView mRunAbilityRow1 = ViewBindings.findChildViewById(rootView, id);
      if (mRunAbilityRow1 == null) {
        break missingId;
      }

      id = R.id.mRunAbilityRow2;
      MyMarqueeView mRunAbilityRow2 = ViewBindings.findChildViewById(rootView, id);
      if (mRunAbilityRow2 == null) {
        break missingId;
      }

      id = R.id.pieProgress;
      HomeProgressPieView pieProgress = ViewBindings.findChildViewById(rootView, id);
      if (pieProgress == null) {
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

      // The cast fails with ClassCastException unless the layout's root is a ConstraintLayout.
      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      return new HomeItemHomeCardRunabilityBinding((ConstraintLayout) rootView, barrier, blankView,
          clNameTime, clRunAbility, glCenter, ivIcon, ivIconSmall, mRunAbilityRow1, mRunAbilityRow2,
          pieProgress, tvChangeValue, tvDesc, tvFunctionName, tvNoData, tvShowValue, tvTime,
          viewBlank, viewMain);
    }
    // Turns the numeric ID into its package:type/entry name for the message; the thrown type is
    // NullPointerException, not a custom exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
