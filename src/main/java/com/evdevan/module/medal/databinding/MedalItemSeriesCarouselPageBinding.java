/*
 * Gives typed access to the views of one inflated layout resource: each public field is a required
 * child found once in bind, so callers read fields instead of searching the tree. Both inflate
 * overloads inflate the resource and pass its root to bind. bind checks the children in a fixed
 * order and either builds the holder or throws, naming the first id it could not find. The root
 * view itself must be a LinearLayout, because bind casts it before construction.
 */
package com.evdevan.module.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evdevan.module.medal.R;
import com.evdevan.module.medal.widget.MedalStackView;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class MedalItemSeriesCarouselPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton medalSeriesCarouselBtnSeries;

  @NonNull
  public final ConstraintLayout medalSeriesCarouselImageHost;

  @NonNull
  public final AppCompatImageView medalSeriesCarouselIv;

  @NonNull
  public final MedalStackView medalSeriesCarouselMiniStack;

  @NonNull
  public final TextView medalSeriesCarouselNew;

  @NonNull
  public final FrameLayout medalSeriesCarouselStackSlot;

  @NonNull
  public final TextView medalSeriesCarouselTitle;

  private MedalItemSeriesCarouselPageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton medalSeriesCarouselBtnSeries,
      @NonNull ConstraintLayout medalSeriesCarouselImageHost,
      @NonNull AppCompatImageView medalSeriesCarouselIv,
      @NonNull MedalStackView medalSeriesCarouselMiniStack, @NonNull TextView medalSeriesCarouselNew,
      @NonNull FrameLayout medalSeriesCarouselStackSlot, @NonNull TextView medalSeriesCarouselTitle) {
    this.rootView = rootView;
    this.medalSeriesCarouselBtnSeries = medalSeriesCarouselBtnSeries;
    this.medalSeriesCarouselImageHost = medalSeriesCarouselImageHost;
    this.medalSeriesCarouselIv = medalSeriesCarouselIv;
    this.medalSeriesCarouselMiniStack = medalSeriesCarouselMiniStack;
    this.medalSeriesCarouselNew = medalSeriesCarouselNew;
    this.medalSeriesCarouselStackSlot = medalSeriesCarouselStackSlot;
    this.medalSeriesCarouselTitle = medalSeriesCarouselTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemSeriesCarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalItemSeriesCarouselPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view. Adding is done separately below, so the inflated root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.medal_item_series_carousel_page, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it; the
    // one-argument overload passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemSeriesCarouselPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.medalSeriesCarouselBtnSeries;
      // findChildViewById searches only beneath rootView and yields null when no descendant has
      // this id. id is set before each lookup so that a break leaves it on the failing one.
      MaterialButton medalSeriesCarouselBtnSeries = ViewBindings.findChildViewById(rootView, id);
      if (medalSeriesCarouselBtnSeries == null) {
        break missingId;
      }

      id = R.id.medalSeriesCarouselImageHost;
      ConstraintLayout medalSeriesCarouselImageHost = ViewBindings.findChildViewById(rootView, id);
      if (medalSeriesCarouselImageHost == null) {
        break missingId;
      }

      id = R.id.medalSeriesCarouselIv;
      AppCompatImageView medalSeriesCarouselIv = ViewBindings.findChildViewById(rootView, id);
      if (medalSeriesCarouselIv == null) {
        break missingId;
      }

      id = R.id.medalSeriesCarouselMiniStack;
      MedalStackView medalSeriesCarouselMiniStack = ViewBindings.findChildViewById(rootView, id);
      if (medalSeriesCarouselMiniStack == null) {
        break missingId;
      }

      id = R.id.medalSeriesCarouselNew;
      TextView medalSeriesCarouselNew = ViewBindings.findChildViewById(rootView, id);
      if (medalSeriesCarouselNew == null) {
        break missingId;
      }

      id = R.id.medalSeriesCarouselStackSlot;
      FrameLayout medalSeriesCarouselStackSlot = ViewBindings.findChildViewById(rootView, id);
      if (medalSeriesCarouselStackSlot == null) {
        break missingId;
      }

      id = R.id.medalSeriesCarouselTitle;
      TextView medalSeriesCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalSeriesCarouselTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MedalItemSeriesCarouselPageBinding((LinearLayout) rootView,
          medalSeriesCarouselBtnSeries, medalSeriesCarouselImageHost, medalSeriesCarouselIv,
          medalSeriesCarouselMiniStack, medalSeriesCarouselNew, medalSeriesCarouselStackSlot,
          medalSeriesCarouselTitle);
    }
    // getResourceName gives the full package:type/entry name, so a layout lacking only the title
    // view fails with a message ending in id/medalSeriesCarouselTitle rather than a bare number.
    // When several views are missing, only the earliest in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
