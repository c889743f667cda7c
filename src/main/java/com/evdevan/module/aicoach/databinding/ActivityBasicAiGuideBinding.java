/*
 * Wraps the views of the activity_basic_ai_guide layout in one object whose final fields point
 * straight at them. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by id, wraps bar and the three part children in their own binding objects,
 * and passes everything to the private constructor. An instance exists only if every lookup
 * succeeded, so each field is non-null; otherwise bind throws.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

@SuppressWarnings("Unchecked")
public final class ActivityBasicAiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseStatusbarBinding bar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final ItemAiGuidePartBasicBinding partBasic;

  @NonNull
  public final ItemAiGuidePartCoachBinding partCoach;

  @NonNull
  public final ItemAiGuidePartStartBinding partStart;

  @NonNull
  public final ImageView tvExit;

  /**
   * Private so that bind is the only way to create an instance.
   */
  private ActivityBasicAiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseStatusbarBinding bar, @NonNull XunTitleView mTopBar,
      @NonNull ItemAiGuidePartBasicBinding partBasic,
      @NonNull ItemAiGuidePartCoachBinding partCoach,
      @NonNull ItemAiGuidePartStartBinding partStart, @NonNull ImageView tvExit) {
    this.rootView = rootView;
    this.bar = bar;
    this.mTopBar = mTopBar;
    this.partBasic = partBasic;
    this.partCoach = partCoach;
    this.partStart = partStart;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicAiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicAiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below by hand, so a non-null parent can still supply layout
    // params when attachToParent is false; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_basic_ai_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicAiGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // was not found.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // The nested bind runs right away, so a view missing inside the status-bar layout is
      // reported there before later ids here are checked.
      BaseStatusbarBinding barBinding = BaseStatusbarBinding.bind(bar);

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.part_basic;
      View partBasic = ViewBindings.findChildViewById(rootView, id);
      if (partBasic == null) {
        break missingId;
      }
      ItemAiGuidePartBasicBinding partBasicBinding = ItemAiGuidePartBasicBinding.bind(partBasic);

      id = R.id.part_coach;
      View partCoach = ViewBindings.findChildViewById(rootView, id);
      if (partCoach == null) {
        break missingId;
      }
      ItemAiGuidePartCoachBinding partCoachBinding = ItemAiGuidePartCoachBinding.bind(partCoach);

      id = R.id.part_start;
      View partStart = ViewBindings.findChildViewById(rootView, id);
      if (partStart == null) {
        break missingId;
      }
      ItemAiGuidePartStartBinding partStartBinding = ItemAiGuidePartStartBinding.bind(partStart);

      id = R.id.tv_exit;
      ImageView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ActivityBasicAiGuideBinding((ConstraintLayout) rootView, barBinding, mTopBar,
          partBasicBinding, partCoachBinding, partStartBinding, tvExit);
    }
    // Only the first missing id in lookup order is reported, turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
