/*
 * Gives typed access to the twenty-six views of the medal_activity_home layout. inflate creates
 * the tree and passes its root to bind. bind checks each id in turn and, only if all are found,
 * calls the private constructor with the root and every view. An absent id ends bind with a
 * NullPointerException naming it, so no partially filled binding is returned. Fields are final, so
 * one binding maps exactly one inflated tree.
 */
package com.evdevan.module.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.medal.R;
import com.evdevan.module.medal.widget.MedalStackView;
import com.google.android.material.tabs.TabLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Every looked-up view, whether a container or something placed inside one, gets its own field,
 * since each id is searched across the whole tree under the root.
 */
public final class MedalActivityHomeBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout and returned by getRoot; it stays
   * private while the looked-up views are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout medalHomeRoot;

  @NonNull
  public final ImageView medalHomeIvBack;

  @NonNull
  public final ImageView medalHomeIvRules;

  @NonNull
  public final FrameLayout medalHomeStateHost;

  @NonNull
  public final NestedScrollView medalHomeScroll;

  @NonNull
  public final ConstraintLayout medalHomeCardProgress;

  @NonNull
  public final ImageView medalHomeIvProgressBadge;

  @NonNull
  public final MedalStackView medalHomeProgressStack;

  @NonNull
  public final LinearLayout medalHomeProgressTextsColumn;

  @NonNull
  public final TextView medalHomeTvProgressLine1;

  @NonNull
  public final TextView medalHomeTvProgressLine2;

  @NonNull
  public final TextView medalHomeTvProgressValue;

  @NonNull
  public final TextView medalHomeTvProgressShowAll;

  @NonNull
  public final ConstraintLayout medalHomeCardMoment;

  @NonNull
  public final ImageView medalHomeIvMomentFeatured;

  @NonNull
  public final TextView medalHomeTvMomentGroupTitle;

  @NonNull
  public final TextView medalHomeTvMomentName;

  @NonNull
  public final TextView medalHomeTvMomentDesc;

  @NonNull
  public final FrameLayout medalHomeMomentStackContainer;

  @NonNull
  public final MedalStackView medalHomeMomentStack;

  @NonNull
  public final LinearLayout medalHomeMomentFooterRow;

  @NonNull
  public final TextView medalHomeTvMomentOther;

  @NonNull
  public final TextView medalHomeTvMomentShowAll;

  @NonNull
  public final RecyclerView medalHomePassionGrid;

  @NonNull
  public final TabLayout medalHomeTabLayout;

  @NonNull
  public final DiscreteScrollView medalHomeSeriesCarousel;

  private MedalActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout medalHomeRoot, @NonNull ImageView medalHomeIvBack, @NonNull ImageView medalHomeIvRules, @NonNull FrameLayout medalHomeStateHost, @NonNull NestedScrollView medalHomeScroll, @NonNull ConstraintLayout medalHomeCardProgress, @NonNull ImageView medalHomeIvProgressBadge, @NonNull MedalStackView medalHomeProgressStack, @NonNull LinearLayout medalHomeProgressTextsColumn, @NonNull TextView medalHomeTvProgressLine1, @NonNull TextView medalHomeTvProgressLine2, @NonNull TextView medalHomeTvProgressValue, @NonNull TextView medalHomeTvProgressShowAll, @NonNull ConstraintLayout medalHomeCardMoment, @NonNull ImageView medalHomeIvMomentFeatured, @NonNull TextView medalHomeTvMomentGroupTitle, @NonNull TextView medalHomeTvMomentName, @NonNull TextView medalHomeTvMomentDesc, @NonNull FrameLayout medalHomeMomentStackContainer, @NonNull MedalStackView medalHomeMomentStack, @NonNull LinearLayout medalHomeMomentFooterRow, @NonNull TextView medalHomeTvMomentOther, @NonNull TextView medalHomeTvMomentShowAll, @NonNull RecyclerView medalHomePassionGrid, @NonNull TabLayout medalHomeTabLayout, @NonNull DiscreteScrollView medalHomeSeriesCarousel) {
    // Plain field stores; nothing is checked here because the checks ran in bind.
    this.rootView = rootView;
    this.medalHomeRoot = medalHomeRoot;
    this.medalHomeIvBack = medalHomeIvBack;
    this.medalHomeIvRules = medalHomeIvRules;
    this.medalHomeStateHost = medalHomeStateHost;
    this.medalHomeScroll = medalHomeScroll;
    this.medalHomeCardProgress = medalHomeCardProgress;
    this.medalHomeIvProgressBadge = medalHomeIvProgressBadge;
    this.medalHomeProgressStack = medalHomeProgressStack;
    this.medalHomeProgressTextsColumn = medalHomeProgressTextsColumn;
    this.medalHomeTvProgressLine1 = medalHomeTvProgressLine1;
    this.medalHomeTvProgressLine2 = medalHomeTvProgressLine2;
    this.medalHomeTvProgressValue = medalHomeTvProgressValue;
    this.medalHomeTvProgressShowAll = medalHomeTvProgressShowAll;
    this.medalHomeCardMoment = medalHomeCardMoment;
    this.medalHomeIvMomentFeatured = medalHomeIvMomentFeatured;
    this.medalHomeTvMomentGroupTitle = medalHomeTvMomentGroupTitle;
    this.medalHomeTvMomentName = medalHomeTvMomentName;
    this.medalHomeTvMomentDesc = medalHomeTvMomentDesc;
    this.medalHomeMomentStackContainer = medalHomeMomentStackContainer;
    this.medalHomeMomentStack = medalHomeMomentStack;
    this.medalHomeMomentFooterRow = medalHomeMomentFooterRow;
    this.medalHomeTvMomentOther = medalHomeTvMomentOther;
    this.medalHomeTvMomentShowAll = medalHomeTvMomentShowAll;
    this.medalHomePassionGrid = medalHomePassionGrid;
    this.medalHomeTabLayout = medalHomeTabLayout;
    this.medalHomeSeriesCarousel = medalHomeSeriesCarousel;
  }

  /**
   * The view to hand to setContentView or to add to a container; it is the same object bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root is not attached and gets no parent-derived
   * layout params.
   */
  @NonNull
  public static MedalActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView runs on it; with
   * false, parent only supplies layout params to the inflater.
   */
  @NonNull
  public static MedalActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; letting
    // the inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.medal_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all twenty-six ids, not only on a tree made by
   * inflate.
   */
  @NonNull
  public static MedalActivityHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when control leaves the block early it identifies the view
    // that was not found.
    int id;
    // Labelled block used as an early exit: any null lookup breaks to the throw after it, while
    // success returns from inside.
    missingId: {
      // First id checked, so a tree that lacks every id reports medalHomeRoot.
      id = R.id.medalHomeRoot;
      // The search covers the views below rootView, not rootView itself, so medalHomeRoot must be
      // a descendant; if rootView is not a ViewGroup, this first lookup already comes back null.
      ConstraintLayout medalHomeRoot = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeRoot == null) {
        break missingId;
      }

      id = R.id.medalHomeIvBack;
      ImageView medalHomeIvBack = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeIvBack == null) {
        break missingId;
      }

      id = R.id.medalHomeIvRules;
      ImageView medalHomeIvRules = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeIvRules == null) {
        break missingId;
      }

      id = R.id.medalHomeStateHost;
      FrameLayout medalHomeStateHost = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeStateHost == null) {
        break missingId;
      }

      id = R.id.medalHomeScroll;
      NestedScrollView medalHomeScroll = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeScroll == null) {
        break missingId;
      }

      id = R.id.medalHomeCardProgress;
      ConstraintLayout medalHomeCardProgress = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeCardProgress == null) {
        break missingId;
      }

      id = R.id.medalHomeIvProgressBadge;
      ImageView medalHomeIvProgressBadge = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeIvProgressBadge == null) {
        break missingId;
      }

      id = R.id.medalHomeProgressStack;
      // A view of another class at this id makes this assignment throw ClassCastException instead
      // of taking the null path, so the layout must declare MedalStackView here.
      MedalStackView medalHomeProgressStack = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeProgressStack == null) {
        break missingId;
      }

      id = R.id.medalHomeProgressTextsColumn;
      LinearLayout medalHomeProgressTextsColumn = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeProgressTextsColumn == null) {
        break missingId;
      }

      id = R.id.medalHomeTvProgressLine1;
      TextView medalHomeTvProgressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTvProgressLine1 == null) {
        break missingId;
      }

      id = R.id.medalHomeTvProgressLine2;
      TextView medalHomeTvProgressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTvProgressLine2 == null) {
        break missingId;
      }

      id = R.id.medalHomeTvProgressValue;
      TextView medalHomeTvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTvProgressValue == null) {
        break missingId;
      }

      id = R.id.medalHomeTvProgressShowAll;
      TextView medalHomeTvProgressShowAll = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTvProgressShowAll == null) {
        break missingId;
      }

      id = R.id.medalHomeCardMoment;
      ConstraintLayout medalHomeCardMoment = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeCardMoment == null) {
        break missingId;
      }

      id = R.id.medalHomeIvMomentFeatured;
      ImageView medalHomeIvMomentFeatured = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeIvMomentFeatured == null) {
        break missingId;
      }

      id = R.id.medalHomeTvMomentGroupTitle;
      TextView medalHomeTvMomentGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTvMomentGroupTitle == null) {
        break missingId;
      }

      id = R.id.medalHomeTvMomentName;
      TextView medalHomeTvMomentName = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTvMomentName == null) {
        break missingId;
      }

      id = R.id.medalHomeTvMomentDesc;
      TextView medalHomeTvMomentDesc = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTvMomentDesc == null) {
        break missingId;
      }

      id = R.id.medalHomeMomentStackContainer;
      FrameLayout medalHomeMomentStackContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeMomentStackContainer == null) {
        break missingId;
      }

      id = R.id.medalHomeMomentStack;
      MedalStackView medalHomeMomentStack = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeMomentStack == null) {
        break missingId;
      }

      id = R.id.medalHomeMomentFooterRow;
      LinearLayout medalHomeMomentFooterRow = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeMomentFooterRow == null) {
        break missingId;
      }

      id = R.id.medalHomeTvMomentOther;
      TextView medalHomeTvMomentOther = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTvMomentOther == null) {
        break missingId;
      }

      id = R.id.medalHomeTvMomentShowAll;
      TextView medalHomeTvMomentShowAll = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTvMomentShowAll == null) {
        break missingId;
      }

      id = R.id.medalHomePassionGrid;
      RecyclerView medalHomePassionGrid = ViewBindings.findChildViewById(rootView, id);
      if (medalHomePassionGrid == null) {
        break missingId;
      }

      id = R.id.medalHomeTabLayout;
      TabLayout medalHomeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeTabLayout == null) {
        break missingId;
      }

      // Last lookup; only after it passes does control reach the constructor call.
      id = R.id.medalHomeSeriesCarousel;
      DiscreteScrollView medalHomeSeriesCarousel = ViewBindings.findChildViewById(rootView, id);
      if (medalHomeSeriesCarousel == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; many neighbours share a type,
      // such as the TextViews, so a swap would still compile but wire the wrong views.
      return new MedalActivityHomeBinding((ConstraintLayout) rootView, medalHomeRoot, medalHomeIvBack, medalHomeIvRules, medalHomeStateHost, medalHomeScroll, medalHomeCardProgress, medalHomeIvProgressBadge, medalHomeProgressStack, medalHomeProgressTextsColumn, medalHomeTvProgressLine1, medalHomeTvProgressLine2, medalHomeTvProgressValue, medalHomeTvProgressShowAll, medalHomeCardMoment, medalHomeIvMomentFeatured, medalHomeTvMomentGroupTitle, medalHomeTvMomentName, medalHomeTvMomentDesc, medalHomeMomentStackContainer, medalHomeMomentStack, medalHomeMomentFooterRow, medalHomeTvMomentOther, medalHomeTvMomentShowAll, medalHomePassionGrid, medalHomeTabLayout, medalHomeSeriesCarousel);
    }
    // Reached only through a break; id is the first id in lookup order that was not found, and
    // getResourceName turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException reports a layout that lacks a required id, for example a layout
    // variant missing one view, not a null argument from the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
