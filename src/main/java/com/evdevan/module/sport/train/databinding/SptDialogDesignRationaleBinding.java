/*
 * Holds typed references to a dialog layout: a nested ConstraintLayout, a NestedScrollView, a
 * ShapeableImageView, three TextViews and two plain Views. inflate turns the layout into a view
 * tree and passes its root to bind. bind looks up eight child views in order and fails on the
 * first one missing. The root is cast rather than looked up, so getRoot returns whatever view bind
 * was given, typed as a ConstraintLayout.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.sport.train.R;

public final class SptDialogDesignRationaleBinding implements ViewBinding {
  /**
   * This is the view passed to bind. Unlike the other fields, it is not looked up but taken as the
   * top of the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ShapeableImageView ivDesignCoach;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final NestedScrollView scrollDesignRationale;

  @NonNull
  public final TextView tvAiDisclaimer;

  @NonNull
  public final TextView tvDesignRationale;

  @NonNull
  public final TextView tvDesignTitle;

  private SptDialogDesignRationaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ShapeableImageView ivDesignCoach,
      @NonNull ConstraintLayout layoutCard, @NonNull NestedScrollView scrollDesignRationale,
      @NonNull TextView tvAiDisclaimer, @NonNull TextView tvDesignRationale,
      @NonNull TextView tvDesignTitle) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivDesignCoach = ivDesignCoach;
    this.layoutCard = layoutCard;
    this.scrollDesignRationale = scrollDesignRationale;
    this.tvAiDisclaimer = tvAiDisclaimer;
    this.tvDesignRationale = tvDesignRationale;
    this.tvDesignTitle = tvDesignTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptDialogDesignRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are dropped until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptDialogDesignRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the inflated root rather than
    // the parent, and the parent still shapes the layout params. addView then attaches the root if
    // asked.
    View root = inflater.inflate(R.layout.spt_dialog_design_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptDialogDesignRationaleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource id before its lookup, and a null result breaks out with id
    // unchanged. Example: if both Views and the image are found but layout_card is not, id still
    // equals R.id.layout_card and the exception message names that resource.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.iv_design_coach;
      ShapeableImageView ivDesignCoach = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignCoach == null) {
        break missingId;
      }

      id = R.id.layout_card;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.scroll_design_rationale;
      NestedScrollView scrollDesignRationale = ViewBindings.findChildViewById(rootView, id);
      if (scrollDesignRationale == null) {
        break missingId;
      }

      id = R.id.tv_ai_disclaimer;
      TextView tvAiDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_design_rationale;
      TextView tvDesignRationale = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignRationale == null) {
        break missingId;
      }

      id = R.id.tv_design_title;
      TextView tvDesignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignTitle == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SptDialogDesignRationaleBinding((ConstraintLayout) rootView, dividerBottom,
          dividerTop, ivDesignCoach, layoutCard, scrollDesignRationale, tvAiDisclaimer,
          tvDesignRationale, tvDesignTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
