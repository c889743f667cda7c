/*
 * Holds typed references to the views of the medal_activity_group layout, so callers reach them as
 * fields instead of calling findViewById. The inflate overloads build the layout and pass its root
 * to bind. bind looks up each required id in a fixed order and hands all thirteen views, plus the
 * root, to the private constructor. If any lookup returns null, bind throws a NullPointerException
 * naming that id, so a binding object exists only when every view was found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.medal.R;
import com.evdevan.module.medal.widget.MedalStripedProgressView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Every field is final and set once from one inflated tree, so a binding never mixes views from
 * two different inflations.
 */
public final class MedalActivityGroupBinding implements ViewBinding {
  /**
   * The view given to bind, reachable only through getRoot; medalGroupRoot is a different field,
   * filled by an id lookup beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout medalGroupRoot;

  @NonNull
  public final FrameLayout medalGroupFlBack;

  @NonNull
  public final TextView medalGroupTvPageTitle;

  @NonNull
  public final TextView medalGroupTvPageSubtitle;

  @NonNull
  public final ImageView medalGroupViewModeToggle;

  @NonNull
  public final FrameLayout medalGroupStateHost;

  @NonNull
  public final RecyclerView medalGroupRvGrid;

  @NonNull
  public final LinearLayout medalGroupModeCarousel;

  @NonNull
  public final DiscreteScrollView medalGroupCarousel;

  @NonNull
  public final TextView medalGroupTvBadgeName;

  @NonNull
  public final TextView medalGroupTvCondition;

  @NonNull
  public final MedalStripedProgressView medalGroupProgress;

  @NonNull
  public final TextView medalGroupBtnShare;

  /**
   * Private, so the only way to get an instance is bind (directly or through inflate), which has
   * already checked every argument for null.
   */
  private MedalActivityGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout medalGroupRoot, @NonNull FrameLayout medalGroupFlBack, @NonNull TextView medalGroupTvPageTitle, @NonNull TextView medalGroupTvPageSubtitle, @NonNull ImageView medalGroupViewModeToggle, @NonNull FrameLayout medalGroupStateHost, @NonNull RecyclerView medalGroupRvGrid, @NonNull LinearLayout medalGroupModeCarousel, @NonNull DiscreteScrollView medalGroupCarousel, @NonNull TextView medalGroupTvBadgeName, @NonNull TextView medalGroupTvCondition, @NonNull MedalStripedProgressView medalGroupProgress, @NonNull TextView medalGroupBtnShare) {
    this.rootView = rootView;
    this.medalGroupRoot = medalGroupRoot;
    this.medalGroupFlBack = medalGroupFlBack;
    this.medalGroupTvPageTitle = medalGroupTvPageTitle;
    this.medalGroupTvPageSubtitle = medalGroupTvPageSubtitle;
    this.medalGroupViewModeToggle = medalGroupViewModeToggle;
    this.medalGroupStateHost = medalGroupStateHost;
    this.medalGroupRvGrid = medalGroupRvGrid;
    this.medalGroupModeCarousel = medalGroupModeCarousel;
    this.medalGroupCarousel = medalGroupCarousel;
    this.medalGroupTvBadgeName = medalGroupTvBadgeName;
    this.medalGroupTvCondition = medalGroupTvCondition;
    this.medalGroupProgress = medalGroupProgress;
    this.medalGroupBtnShare = medalGroupBtnShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static MedalActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, and the root is added by hand below
    // when attachToParent is true. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.medal_activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, such as an activity's content view, provided the
   * tree under it holds all thirteen ids.
   */
  @NonNull
  public static MedalActivityGroupBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id whose lookup failed,
    // which the error message then names.
    int id;
    // Each null lookup breaks out of this labelled block to the throw below; only a run where
    // every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.medalGroupRoot;
      // Lookups run top to bottom, so when several views are absent the error names the first one
      // in this order, for example medalGroupRoot before medalGroupFlBack.
      ConstraintLayout medalGroupRoot = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupRoot == null) {
        break missingId;
      }

      id = R.id.medalGroupFlBack;
      FrameLayout medalGroupFlBack = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupFlBack == null) {
        break missingId;
      }

      id = R.id.medalGroupTvPageTitle;
      TextView medalGroupTvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupTvPageTitle == null) {
        break missingId;
      }

      id = R.id.medalGroupTvPageSubtitle;
      TextView medalGroupTvPageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupTvPageSubtitle == null) {
        break missingId;
      }

      id = R.id.medalGroupViewModeToggle;
      ImageView medalGroupViewModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupViewModeToggle == null) {
        break missingId;
      }

      id = R.id.medalGroupStateHost;
      FrameLayout medalGroupStateHost = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupStateHost == null) {
        break missingId;
      }

      id = R.id.medalGroupRvGrid;
      RecyclerView medalGroupRvGrid = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupRvGrid == null) {
        break missingId;
      }

      id = R.id.medalGroupModeCarousel;
      LinearLayout medalGroupModeCarousel = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupModeCarousel == null) {
        break missingId;
      }

      id = R.id.medalGroupCarousel;
      DiscreteScrollView medalGroupCarousel = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupCarousel == null) {
        break missingId;
      }

      id = R.id.medalGroupTvBadgeName;
      TextView medalGroupTvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupTvBadgeName == null) {
        break missingId;
      }

      id = R.id.medalGroupTvCondition;
      TextView medalGroupTvCondition = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupTvCondition == null) {
        break missingId;
      }

      id = R.id.medalGroupProgress;
      MedalStripedProgressView medalGroupProgress = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupProgress == null) {
        break missingId;
      }

      id = R.id.medalGroupBtnShare;
      TextView medalGroupBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (medalGroupBtnShare == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeded; a root of another
      // type fails here with ClassCastException rather than with the missing-view error.
      return new MedalActivityGroupBinding((ConstraintLayout) rootView, medalGroupRoot, medalGroupFlBack, medalGroupTvPageTitle, medalGroupTvPageSubtitle, medalGroupViewModeToggle, medalGroupStateHost, medalGroupRvGrid, medalGroupModeCarousel, medalGroupCarousel, medalGroupTvBadgeName, medalGroupTvCondition, medalGroupProgress, medalGroupBtnShare);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
