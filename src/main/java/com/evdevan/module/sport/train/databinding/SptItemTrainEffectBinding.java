/*
 * Binds the spt_item_train_effect layout to typed fields: a progress bar, two pie views, the
 * sections that group them, and their title, value and change texts. inflate produces the tree and
 * hands it to bind. bind finds every view by id and throws a NullPointerException naming the first
 * id it cannot find. When every lookup succeeds, bind passes the views to the private constructor
 * in its parameter order. A maintainer adding a view must keep the field, the constructor
 * parameter, the lookup and the final call in step.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.chart.widget.home.HomeProgressPieView;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

/**
 * Holds the views of spt_item_train_effect: nineteen child views plus the root. None is null once
 * bind returns.
 */
public final class SptItemTrainEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * HomeFeatureProgress is a widget from a shared base module; its value is set by callers and is
   * not touched here.
   */
  @NonNull
  public final HomeFeatureProgress barTrainProgress;

  @NonNull
  public final RoundedImageView ivTrainImage;

  @NonNull
  public final ConstraintLayout layoutTrainMaxo2;

  @NonNull
  public final ConstraintLayout layoutTrainProgress;

  @NonNull
  public final ConstraintLayout layoutTrainVdot;

  /**
   * This field and prvVdot are both HomeProgressPieView instances, found separately by their own
   * ids.
   */
  @NonNull
  public final HomeProgressPieView prvMaxo2;

  @NonNull
  public final HomeProgressPieView prvVdot;

  @NonNull
  public final TextView tvMaxo2Title;

  @NonNull
  public final TextView tvMaxo2Value;

  @NonNull
  public final TextView tvMaxo2ValueChange;

  @NonNull
  public final TextView tvTrainDay;

  @NonNull
  public final TextView tvTrainProgress;

  @NonNull
  public final TextView tvTrainProgressTitle;

  @NonNull
  public final TextView tvVdotTitle;

  @NonNull
  public final TextView tvVdotValue;

  @NonNull
  public final TextView tvVdotValueChange;

  /**
   * This field, spaceLine and tvTrainInfo sit outside the alphabetical order of the other lookups.
   * They are checked last, and they are also the last constructor arguments.
   */
  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView tvTrainInfo;

  /**
   * Arguments must match the field assignments one for one. Because many share the type TextView,
   * swapping two in the call below would still compile but bind the wrong view.
   */
  private SptItemTrainEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeFeatureProgress barTrainProgress, @NonNull RoundedImageView ivTrainImage,
      @NonNull ConstraintLayout layoutTrainMaxo2, @NonNull ConstraintLayout layoutTrainProgress,
      @NonNull ConstraintLayout layoutTrainVdot, @NonNull HomeProgressPieView prvMaxo2,
      @NonNull HomeProgressPieView prvVdot, @NonNull TextView tvMaxo2Title,
      @NonNull TextView tvMaxo2Value, @NonNull TextView tvMaxo2ValueChange,
      @NonNull TextView tvTrainDay, @NonNull TextView tvTrainProgress,
      @NonNull TextView tvTrainProgressTitle, @NonNull TextView tvVdotTitle,
      @NonNull TextView tvVdotValue, @NonNull TextView tvVdotValueChange,
      @NonNull ImageView iconRight,
      @NonNull View spaceLine,
      @NonNull TextView tvTrainInfo) {
    this.rootView = rootView;
    this.barTrainProgress = barTrainProgress;
    this.ivTrainImage = ivTrainImage;
    this.layoutTrainMaxo2 = layoutTrainMaxo2;
    this.layoutTrainProgress = layoutTrainProgress;
    this.layoutTrainVdot = layoutTrainVdot;
    this.prvMaxo2 = prvMaxo2;
    this.prvVdot = prvVdot;
    this.tvMaxo2Title = tvMaxo2Title;
    this.tvMaxo2Value = tvMaxo2Value;
    this.tvMaxo2ValueChange = tvMaxo2ValueChange;
    this.tvTrainDay = tvTrainDay;
    this.tvTrainProgress = tvTrainProgress;
    this.tvTrainProgressTitle = tvTrainProgressTitle;
    this.tvVdotTitle = tvVdotTitle;
    this.tvVdotValue = tvVdotValue;
    this.tvVdotValueChange = tvVdotValueChange;
    this.iconRight = iconRight;
    this.spaceLine = spaceLine;
    this.tvTrainInfo = tvTrainInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemTrainEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemTrainEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, and attaching is done separately; with attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.spt_item_train_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemTrainEffectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // There are nineteen lookups in this order, and each updates id first. For example, if only
    // icon_right is missing, the first sixteen succeed and the message names icon_right.
    missingId: {
      id = R.id.bar_train_progress;
      HomeFeatureProgress barTrainProgress = ViewBindings.findChildViewById(rootView, id);
      if (barTrainProgress == null) {
        break missingId;
      }

      id = R.id.iv_train_image;
      RoundedImageView ivTrainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainImage == null) {
        break missingId;
      }

      id = R.id.layout_train_maxo2;
      ConstraintLayout layoutTrainMaxo2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainMaxo2 == null) {
        break missingId;
      }

      id = R.id.layout_train_progress;
      ConstraintLayout layoutTrainProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainProgress == null) {
        break missingId;
      }

      id = R.id.layout_train_vdot;
      ConstraintLayout layoutTrainVdot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainVdot == null) {
        break missingId;
      }

      id = R.id.prv_maxo2;
      HomeProgressPieView prvMaxo2 = ViewBindings.findChildViewById(rootView, id);
      if (prvMaxo2 == null) {
        break missingId;
      }

      id = R.id.prv_vdot;
      HomeProgressPieView prvVdot = ViewBindings.findChildViewById(rootView, id);
      if (prvVdot == null) {
        break missingId;
      }

      id = R.id.tv_maxo2_title;
      TextView tvMaxo2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxo2Title == null) {
        break missingId;
      }

      id = R.id.tv_maxo2_value;
      TextView tvMaxo2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxo2Value == null) {
        break missingId;
      }

      id = R.id.tv_maxo2_value_change;
      TextView tvMaxo2ValueChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxo2ValueChange == null) {
        break missingId;
      }

      id = R.id.tv_train_day;
      TextView tvTrainDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainDay == null) {
        break missingId;
      }

      id = R.id.tv_train_progress;
      TextView tvTrainProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainProgress == null) {
        break missingId;
      }

      id = R.id.tv_train_progress_title;
      TextView tvTrainProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_vdot_title;
      TextView tvVdotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVdotTitle == null) {
        break missingId;
      }

      id = R.id.tv_vdot_value;
      TextView tvVdotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVdotValue == null) {
        break missingId;
      }

      id = R.id.tv_vdot_value_change;
      TextView tvVdotValueChange = ViewBindings.findChildViewById(rootView, id);
      if (tvVdotValueChange == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.space_line;
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.tv_train_info;
      TextView tvTrainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainInfo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A root that is not a ViewGroup never gets here,
      // because the first lookup already returns null.
      return new SptItemTrainEffectBinding((ConstraintLayout) rootView, barTrainProgress,
          ivTrainImage, layoutTrainMaxo2, layoutTrainProgress, layoutTrainVdot, prvMaxo2, prvVdot,
          tvMaxo2Title, tvMaxo2Value, tvMaxo2ValueChange, tvTrainDay, tvTrainProgress,
          tvTrainProgressTitle, tvVdotTitle, tvVdotValue, tvVdotValueChange, iconRight, spaceLine, tvTrainInfo);
    }
    // The id is turned into its resource name for a readable message. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
