/*
 * Binds the layout app_item_home_card_runability to typed fields for its chart, marquee,
 * guideline, background views and labels. The inflate overloads create the tree and pass its root
 * to bind. bind checks eighteen child ids in a fixed order, throws naming the first absent one,
 * and on success passes every view to the private constructor. viewMain is not a separate child
 * but the root itself, cast to ConstraintLayout.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.home.widget.MyMarqueeView;

/**
 * Instances exist only through bind, so each public field refers to a view that was found under
 * the root.
 */
public final class AppItemHomeCardRunabilityBinding implements ViewBinding {
  /**
   * Same object as viewMain; read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View blankView;

  @NonNull
  public final LinearLayout clNameTime;

  /**
   * A ConstraintLayout that bind looks up by id below the root; it is a different object from
   * viewMain, which is the root.
   */
  @NonNull
  public final ConstraintLayout clRunAbility;

  /**
   * A Guideline is a ConstraintLayout helper, yet bind still requires it by id like any visible
   * view.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconSmall;

  @NonNull
  public final MyMarqueeView mRunAbility1;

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
  public final View view1Bg;

  @NonNull
  public final View view2Bg;

  @NonNull
  public final TextView viewBlank;

  /**
   * Filled from the root cast, not from an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout viewMain;

  /**
   * Private; bind calls it only after all eighteen lookups succeed, with arguments in field order.
   */
  private AppItemHomeCardRunabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View blankView, @NonNull LinearLayout clNameTime,
      @NonNull ConstraintLayout clRunAbility, @NonNull Guideline glCenter,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconSmall,
      @NonNull MyMarqueeView mRunAbility1, @NonNull HomeProgressPieView pieProgress,
      @NonNull TextView tvChangeValue, @NonNull TextView tvDesc, @NonNull TextView tvFunctionName,
      @NonNull TextView tvNoData, @NonNull TextView tvShowValue, @NonNull TextView tvTime,
      @NonNull View view1Bg, @NonNull View view2Bg, @NonNull TextView viewBlank,
      @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.blankView = blankView;
    this.clNameTime = clNameTime;
    this.clRunAbility = clRunAbility;
    this.glCenter = glCenter;
    this.ivIcon = ivIcon;
    this.ivIconSmall = ivIconSmall;
    this.mRunAbility1 = mRunAbility1;
    this.pieProgress = pieProgress;
    this.tvChangeValue = tvChangeValue;
    this.tvDesc = tvDesc;
    this.tvFunctionName = tvFunctionName;
    this.tvNoData = tvNoData;
    this.tvShowValue = tvShowValue;
    this.tvTime = tvTime;
    this.view1Bg = view1Bg;
    this.view2Bg = view2Bg;
    this.viewBlank = viewBlank;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's layout_ attributes yield no LayoutParams until a
   * caller adds it somewhere.
   */
  @NonNull
  public static AppItemHomeCardRunabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHomeCardRunabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false with a parent gives parent-matched LayoutParams but returns the inflated root,
    // which bind must receive. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.app_item_home_card_runability, parent, false);
    // A null parent with attachToParent set to true fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a ConstraintLayout containing all eighteen required
   * ids, at any depth below the root.
   */
  @NonNull
  public static AppItemHomeCardRunabilityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each break leaves this labelled block before the return, so the code after it runs only on a
    // failed lookup, with id still set to that view.
    missingId: {
      id = R.id.barrier;
      // findChildViewById skips rootView itself and searches beneath it. Assigning to the declared
      // type means a wrong view class under this id throws a ClassCastException instead of
      // yielding null.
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

      // A MyMarqueeView is required here; any other class found under this id fails the
      // assignment.
      id = R.id.mRunAbility1;
      MyMarqueeView mRunAbility1 = ViewBindings.findChildViewById(rootView, id);
      if (mRunAbility1 == null) {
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

      // view1Bg and view2Bg are plain Views, so any View subclass under these ids passes.
      id = R.id.view1Bg;
      View view1Bg = ViewBindings.findChildViewById(rootView, id);
      if (view1Bg == null) {
        break missingId;
      }

      id = R.id.view2Bg;
      View view2Bg = ViewBindings.findChildViewById(rootView, id);
      if (view2Bg == null) {
        break missingId;
      }

      id = R.id.viewBlank;
      TextView viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException after
      // every lookup has already succeeded.
      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      return new AppItemHomeCardRunabilityBinding((ConstraintLayout) rootView, barrier, blankView,
          clNameTime, clRunAbility, glCenter, ivIcon, ivIconSmall, mRunAbility1, pieProgress,
          tvChangeValue, tvDesc, tvFunctionName, tvNoData, tvShowValue, tvTime, view1Bg, view2Bg,
          viewBlank, viewMain);
    }
    // getResourceName gives the package:type/entry name, so if glCenter were absent the message
    // would end in ":id/glCenter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
