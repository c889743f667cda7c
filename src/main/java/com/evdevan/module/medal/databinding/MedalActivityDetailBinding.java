/*
 * Gives typed references to the views of the medal detail layout, so callers need no repeated
 * lookups. inflate builds the layout and hands its root to bind. bind looks up every required
 * child by id in a fixed order, and only when all are found does it call the private constructor,
 * which stores them in final fields. The first id not found ends the lookup and raises an
 * exception naming that id, so a layout lacking any of these views fails at binding time rather
 * than at first use. The root is returned by getRoot and is also exposed as medalDetailRoot.
 */
package com.evdevan.module.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evdevan.module.medal.R;
import com.evdevan.module.medal.widget.MedalStripedProgressView;

/**
 * The constructor is private, so instances only come from bind, either directly or through one of
 * the inflate overloads.
 */
public final class MedalActivityDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout medalDetailBottomDock;

  @NonNull
  public final MaterialButton medalDetailBtnShare;

  @NonNull
  public final RelativeLayout medalDetailCardRecord;

  @NonNull
  public final LinearLayout medalDetailContent;

  @NonNull
  public final FrameLayout medalDetailFlBack;

  @NonNull
  public final ImageView medalDetailHeroIv;

  @NonNull
  public final ImageView medalDetailIvBack;

  /**
   * The lookup result is cast to this module widget type, so the layout must declare a view of
   * this class under that id.
   */
  @NonNull
  public final MedalStripedProgressView medalDetailProgress;

  @NonNull
  public final FrameLayout medalDetailRecordFlIcon;

  @NonNull
  public final ImageView medalDetailRecordIvIcon;

  @NonNull
  public final LinearLayout medalDetailRecordRowValue;

  @NonNull
  public final TextView medalDetailRecordTvCount;

  @NonNull
  public final TextView medalDetailRecordTvTime;

  @NonNull
  public final TextView medalDetailRecordTvType;

  @NonNull
  public final TextView medalDetailRecordTvValue;

  @NonNull
  public final TextView medalDetailRecordTvValueUnit;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout medalDetailRoot;

  @NonNull
  public final NestedScrollView medalDetailScroll;

  @NonNull
  public final RelativeLayout medalDetailTopBar;

  @NonNull
  public final TextView medalDetailTvProgressLabel;

  @NonNull
  public final TextView medalDetailTvSectionTitle;

  @NonNull
  public final TextView medalDetailTvStatistic;

  @NonNull
  public final TextView medalDetailTvSubtitle;

  @NonNull
  public final TextView medalDetailTvTitle;

  /**
   * Only stores references; bind has already found every one of them before calling this.
   */
  private MedalActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout medalDetailBottomDock, @NonNull MaterialButton medalDetailBtnShare,
      @NonNull RelativeLayout medalDetailCardRecord, @NonNull LinearLayout medalDetailContent,
      @NonNull FrameLayout medalDetailFlBack, @NonNull ImageView medalDetailHeroIv,
      @NonNull ImageView medalDetailIvBack, @NonNull MedalStripedProgressView medalDetailProgress,
      @NonNull FrameLayout medalDetailRecordFlIcon, @NonNull ImageView medalDetailRecordIvIcon,
      @NonNull LinearLayout medalDetailRecordRowValue,
      @NonNull TextView medalDetailRecordTvCount, @NonNull TextView medalDetailRecordTvTime,
      @NonNull TextView medalDetailRecordTvType, @NonNull TextView medalDetailRecordTvValue,
      @NonNull TextView medalDetailRecordTvValueUnit, @NonNull LinearLayout medalDetailRoot,
      @NonNull NestedScrollView medalDetailScroll, @NonNull RelativeLayout medalDetailTopBar,
      @NonNull TextView medalDetailTvProgressLabel, @NonNull TextView medalDetailTvSectionTitle,
      @NonNull TextView medalDetailTvStatistic, @NonNull TextView medalDetailTvSubtitle,
      @NonNull TextView medalDetailTvTitle) {
    this.rootView = rootView;
    this.medalDetailBottomDock = medalDetailBottomDock;
    this.medalDetailBtnShare = medalDetailBtnShare;
    this.medalDetailCardRecord = medalDetailCardRecord;
    this.medalDetailContent = medalDetailContent;
    this.medalDetailFlBack = medalDetailFlBack;
    this.medalDetailHeroIv = medalDetailHeroIv;
    this.medalDetailIvBack = medalDetailIvBack;
    this.medalDetailProgress = medalDetailProgress;
    this.medalDetailRecordFlIcon = medalDetailRecordFlIcon;
    this.medalDetailRecordIvIcon = medalDetailRecordIvIcon;
    this.medalDetailRecordRowValue = medalDetailRecordRowValue;
    this.medalDetailRecordTvCount = medalDetailRecordTvCount;
    this.medalDetailRecordTvTime = medalDetailRecordTvTime;
    this.medalDetailRecordTvType = medalDetailRecordTvType;
    this.medalDetailRecordTvValue = medalDetailRecordTvValue;
    this.medalDetailRecordTvValueUnit = medalDetailRecordTvValueUnit;
    this.medalDetailRoot = medalDetailRoot;
    this.medalDetailScroll = medalDetailScroll;
    this.medalDetailTopBar = medalDetailTopBar;
    this.medalDetailTvProgressLabel = medalDetailTvProgressLabel;
    this.medalDetailTvSectionTitle = medalDetailTvSectionTitle;
    this.medalDetailTvStatistic = medalDetailTvStatistic;
    this.medalDetailTvSubtitle = medalDetailTvSubtitle;
    this.medalDetailTvTitle = medalDetailTvTitle;
  }

  /**
   * Implementing ViewBinding lets generic code reach the root of any binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself, for example by
   * passing getRoot() to setContentView.
   */
  @NonNull
  public static MedalActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static MedalActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. When a parent is
    // given, it still supplies the root's layout params, and attaching happens through addView
    // below.
    View root = inflater.inflate(R.layout.medal_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalActivityDetailBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // view that was not found.
    int id;
    // This labelled block either returns a finished binding or is left by a break at the first
    // failed lookup, falling through to the exception below.
    missingId: {
      // Each step sets id before its lookup. Keep that order when adding views, or the error
      // message will name the wrong id.
      id = R.id.medalDetailBottomDock;
      LinearLayout medalDetailBottomDock = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailBottomDock == null) {
        break missingId;
      }

      id = R.id.medalDetailBtnShare;
      MaterialButton medalDetailBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailBtnShare == null) {
        break missingId;
      }

      id = R.id.medalDetailCardRecord;
      RelativeLayout medalDetailCardRecord = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailCardRecord == null) {
        break missingId;
      }

      // findChildViewById returns null when no view carries the id, which is the only case that
      // breaks out here.
      id = R.id.medalDetailContent;
      LinearLayout medalDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailContent == null) {
        break missingId;
      }

      id = R.id.medalDetailFlBack;
      FrameLayout medalDetailFlBack = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailFlBack == null) {
        break missingId;
      }

      id = R.id.medalDetailHeroIv;
      ImageView medalDetailHeroIv = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailHeroIv == null) {
        break missingId;
      }

      id = R.id.medalDetailIvBack;
      ImageView medalDetailIvBack = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailIvBack == null) {
        break missingId;
      }

      // The generic result is cast to the local's type, so a view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      id = R.id.medalDetailProgress;
      MedalStripedProgressView medalDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailProgress == null) {
        break missingId;
      }

      id = R.id.medalDetailRecordFlIcon;
      FrameLayout medalDetailRecordFlIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailRecordFlIcon == null) {
        break missingId;
      }

      id = R.id.medalDetailRecordIvIcon;
      ImageView medalDetailRecordIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailRecordIvIcon == null) {
        break missingId;
      }

      id = R.id.medalDetailRecordRowValue;
      LinearLayout medalDetailRecordRowValue = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailRecordRowValue == null) {
        break missingId;
      }

      id = R.id.medalDetailRecordTvCount;
      TextView medalDetailRecordTvCount = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailRecordTvCount == null) {
        break missingId;
      }

      id = R.id.medalDetailRecordTvTime;
      TextView medalDetailRecordTvTime = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailRecordTvTime == null) {
        break missingId;
      }

      id = R.id.medalDetailRecordTvType;
      TextView medalDetailRecordTvType = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailRecordTvType == null) {
        break missingId;
      }

      id = R.id.medalDetailRecordTvValue;
      TextView medalDetailRecordTvValue = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailRecordTvValue == null) {
        break missingId;
      }

      id = R.id.medalDetailRecordTvValueUnit;
      TextView medalDetailRecordTvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailRecordTvValueUnit == null) {
        break missingId;
      }

      // The root is medalDetailRoot itself, so it is taken by cast rather than by a child lookup.
      // If the root is not a LinearLayout, ClassCastException is thrown here, and id is left at
      // the previous value.
      LinearLayout medalDetailRoot = (LinearLayout) rootView;

      // Lookups resume for the remaining children after the root cast.
      id = R.id.medalDetailScroll;
      NestedScrollView medalDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailScroll == null) {
        break missingId;
      }

      id = R.id.medalDetailTopBar;
      RelativeLayout medalDetailTopBar = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailTopBar == null) {
        break missingId;
      }

      id = R.id.medalDetailTvProgressLabel;
      TextView medalDetailTvProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailTvProgressLabel == null) {
        break missingId;
      }

      id = R.id.medalDetailTvSectionTitle;
      TextView medalDetailTvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailTvSectionTitle == null) {
        break missingId;
      }

      id = R.id.medalDetailTvStatistic;
      TextView medalDetailTvStatistic = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailTvStatistic == null) {
        break missingId;
      }

      id = R.id.medalDetailTvSubtitle;
      TextView medalDetailTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailTvSubtitle == null) {
        break missingId;
      }

      // This is the last required view; passing this check means every lookup succeeded.
      id = R.id.medalDetailTvTitle;
      TextView medalDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalDetailTvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as medalDetailRoot.
      return new MedalActivityDetailBinding((LinearLayout) rootView, medalDetailBottomDock,
          medalDetailBtnShare, medalDetailCardRecord, medalDetailContent, medalDetailFlBack,
          medalDetailHeroIv, medalDetailIvBack, medalDetailProgress, medalDetailRecordFlIcon,
          medalDetailRecordIvIcon, medalDetailRecordRowValue, medalDetailRecordTvCount,
          medalDetailRecordTvTime, medalDetailRecordTvType, medalDetailRecordTvValue,
          medalDetailRecordTvValueUnit, medalDetailRoot, medalDetailScroll, medalDetailTopBar,
          medalDetailTvProgressLabel, medalDetailTvSectionTitle, medalDetailTvStatistic,
          medalDetailTvSubtitle, medalDetailTvTitle);
    }
    // Converts the numeric id to its resource name, in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
