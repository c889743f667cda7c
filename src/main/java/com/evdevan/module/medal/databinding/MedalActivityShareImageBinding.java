/*
 * Holds typed references to the views of the medal_activity_share_image layout, including a nested
 * binding for an included status bar layout. inflate builds the tree and hands its root to bind,
 * which finds each required id in order. The included layout's root is found like any other view
 * and then bound with BaseStatusbarBinding.bind. A null lookup makes bind throw a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.evdevan.module.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.medal.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;

public final class MedalActivityShareImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout medalShareRoot;

  /**
   * A binding for the included layout, not a view; its inner views are reached through its fields
   * and its root through its getRoot.
   */
  @NonNull
  public final BaseStatusbarBinding medalShareIncStatusBar;

  @NonNull
  public final ImageView medalShareIvBack;

  @NonNull
  public final ImageView medalShareIvMore;

  @NonNull
  public final NestedScrollView medalShareScroll;

  @NonNull
  public final ConstraintLayout medalShareCardRoot;

  @NonNull
  public final ImageView medalShareIvContent;

  @NonNull
  public final LinearLayout medalShareBadgeRoot;

  @NonNull
  public final ImageView medalShareIvBadge;

  @NonNull
  public final TextView medalShareTvBadgeTitle;

  @NonNull
  public final TextView medalShareTvBadgeSubtitle;

  @NonNull
  public final TextView medalShareTvBrandName;

  @NonNull
  public final ImageView medalShareIvQr;

  @NonNull
  public final ImageView medalShareIvSave;

  /**
   * Private; bind checks all fourteen looked-up arguments before calling it.
   */
  private MedalActivityShareImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout medalShareRoot, @NonNull BaseStatusbarBinding medalShareIncStatusBar, @NonNull ImageView medalShareIvBack, @NonNull ImageView medalShareIvMore, @NonNull NestedScrollView medalShareScroll, @NonNull ConstraintLayout medalShareCardRoot, @NonNull ImageView medalShareIvContent, @NonNull LinearLayout medalShareBadgeRoot, @NonNull ImageView medalShareIvBadge, @NonNull TextView medalShareTvBadgeTitle, @NonNull TextView medalShareTvBadgeSubtitle, @NonNull TextView medalShareTvBrandName, @NonNull ImageView medalShareIvQr, @NonNull ImageView medalShareIvSave) {
    this.rootView = rootView;
    this.medalShareRoot = medalShareRoot;
    this.medalShareIncStatusBar = medalShareIncStatusBar;
    this.medalShareIvBack = medalShareIvBack;
    this.medalShareIvMore = medalShareIvMore;
    this.medalShareScroll = medalShareScroll;
    this.medalShareCardRoot = medalShareCardRoot;
    this.medalShareIvContent = medalShareIvContent;
    this.medalShareBadgeRoot = medalShareBadgeRoot;
    this.medalShareIvBadge = medalShareIvBadge;
    this.medalShareTvBadgeTitle = medalShareTvBadgeTitle;
    this.medalShareTvBadgeSubtitle = medalShareTvBadgeSubtitle;
    this.medalShareTvBrandName = medalShareTvBrandName;
    this.medalShareIvQr = medalShareIvQr;
    this.medalShareIvSave = medalShareIvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root, which bind expects. A
    // true attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.medal_activity_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all fourteen ids, including the id of the included
   * status bar.
   */
  @NonNull
  public static MedalActivityShareImageBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks to the throw after it, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.medalShareRoot;
      ConstraintLayout medalShareRoot = ViewBindings.findChildViewById(rootView, id);
      if (medalShareRoot == null) {
        break missingId;
      }

      id = R.id.medalShareIncStatusBar;
      // Found as a plain View because it is handed to the nested binding instead of being stored
      // directly.
      View medalShareIncStatusBar_ = ViewBindings.findChildViewById(rootView, id);
      if (medalShareIncStatusBar_ == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside BaseStatusbarBinding.bind
      // surfaces before the lookups below, and it propagates directly rather than through this
      // block's break and id.
      BaseStatusbarBinding medalShareIncStatusBar = BaseStatusbarBinding.bind(medalShareIncStatusBar_);

      id = R.id.medalShareIvBack;
      ImageView medalShareIvBack = ViewBindings.findChildViewById(rootView, id);
      if (medalShareIvBack == null) {
        break missingId;
      }

      id = R.id.medalShareIvMore;
      ImageView medalShareIvMore = ViewBindings.findChildViewById(rootView, id);
      if (medalShareIvMore == null) {
        break missingId;
      }

      id = R.id.medalShareScroll;
      NestedScrollView medalShareScroll = ViewBindings.findChildViewById(rootView, id);
      if (medalShareScroll == null) {
        break missingId;
      }

      id = R.id.medalShareCardRoot;
      ConstraintLayout medalShareCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (medalShareCardRoot == null) {
        break missingId;
      }

      id = R.id.medalShareIvContent;
      ImageView medalShareIvContent = ViewBindings.findChildViewById(rootView, id);
      if (medalShareIvContent == null) {
        break missingId;
      }

      id = R.id.medalShareBadgeRoot;
      LinearLayout medalShareBadgeRoot = ViewBindings.findChildViewById(rootView, id);
      if (medalShareBadgeRoot == null) {
        break missingId;
      }

      id = R.id.medalShareIvBadge;
      ImageView medalShareIvBadge = ViewBindings.findChildViewById(rootView, id);
      if (medalShareIvBadge == null) {
        break missingId;
      }

      id = R.id.medalShareTvBadgeTitle;
      TextView medalShareTvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalShareTvBadgeTitle == null) {
        break missingId;
      }

      id = R.id.medalShareTvBadgeSubtitle;
      TextView medalShareTvBadgeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (medalShareTvBadgeSubtitle == null) {
        break missingId;
      }

      id = R.id.medalShareTvBrandName;
      TextView medalShareTvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (medalShareTvBrandName == null) {
        break missingId;
      }

      id = R.id.medalShareIvQr;
      ImageView medalShareIvQr = ViewBindings.findChildViewById(rootView, id);
      if (medalShareIvQr == null) {
        break missingId;
      }

      id = R.id.medalShareIvSave;
      ImageView medalShareIvSave = ViewBindings.findChildViewById(rootView, id);
      if (medalShareIvSave == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; with many ImageViews and TextViews
      // side by side, a swapped pair would compile yet wire the wrong views.
      return new MedalActivityShareImageBinding((ConstraintLayout) rootView, medalShareRoot, medalShareIncStatusBar, medalShareIvBack, medalShareIvMore, medalShareScroll, medalShareCardRoot, medalShareIvContent, medalShareBadgeRoot, medalShareIvBadge, medalShareTvBadgeTitle, medalShareTvBadgeSubtitle, medalShareTvBrandName, medalShareIvQr, medalShareIvSave);
    }
    // Reached only through a break, so id is the first id in lookup order whose view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals that the view given to bind lacks a required id, not that
    // an argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
