package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.chart.widget.home.HomeProgressPieView;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SptItemTrainEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView tvTrainInfo;

  private SptItemTrainEffectBinding(@NonNull ConstraintLayout rootView, @NonNull HomeFeatureProgress barTrainProgress, @NonNull RoundedImageView ivTrainImage, @NonNull ConstraintLayout layoutTrainMaxo2, @NonNull ConstraintLayout layoutTrainProgress, @NonNull ConstraintLayout layoutTrainVdot, @NonNull HomeProgressPieView prvMaxo2, @NonNull HomeProgressPieView prvVdot, @NonNull TextView tvMaxo2Title, @NonNull TextView tvMaxo2Value, @NonNull TextView tvMaxo2ValueChange, @NonNull TextView tvTrainDay, @NonNull TextView tvTrainProgress, @NonNull TextView tvTrainProgressTitle, @NonNull TextView tvVdotTitle, @NonNull TextView tvVdotValue, @NonNull TextView tvVdotValueChange, @NonNull ImageView iconRight, @NonNull View spaceLine, @NonNull TextView tvTrainInfo) {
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
    View root = inflater.inflate(R.layout.spt_item_train_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemTrainEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barTrainProgress;
      HomeFeatureProgress barTrainProgress = ViewBindings.findChildViewById(rootView, id);
      if (barTrainProgress == null) {
        break missingId;
      }

      id = R.id.ivTrainImage;
      RoundedImageView ivTrainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainImage == null) {
        break missingId;
      }

      id = R.id.layoutTrainMaxo2;
      ConstraintLayout layoutTrainMaxo2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainMaxo2 == null) {
        break missingId;
      }

      id = R.id.layoutTrainProgress;
      ConstraintLayout layoutTrainProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainProgress == null) {
        break missingId;
      }

      id = R.id.layoutTrainVdot;
      ConstraintLayout layoutTrainVdot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainVdot == null) {
        break missingId;
      }

      id = R.id.prvMaxo2;
      HomeProgressPieView prvMaxo2 = ViewBindings.findChildViewById(rootView, id);
      if (prvMaxo2 == null) {
        break missingId;
      }

      id = R.id.prvVdot;
      HomeProgressPieView prvVdot = ViewBindings.findChildViewById(rootView, id);
      if (prvVdot == null) {
        break missingId;
      }

      id = R.id.tvMaxo2Title;
      TextView tvMaxo2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxo2Title == null) {
        break missingId;
      }

      id = R.id.tvMaxo2Value;
      TextView tvMaxo2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxo2Value == null) {
        break missingId;
      }

      id = R.id.tvMaxo2ValueChange;
      TextView tvMaxo2ValueChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxo2ValueChange == null) {
        break missingId;
      }

      id = R.id.tvTrainDay;
      TextView tvTrainDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainDay == null) {
        break missingId;
      }

      id = R.id.tvTrainProgress;
      TextView tvTrainProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainProgress == null) {
        break missingId;
      }

      id = R.id.tvTrainProgressTitle;
      TextView tvTrainProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainProgressTitle == null) {
        break missingId;
      }

      id = R.id.tvVdotTitle;
      TextView tvVdotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVdotTitle == null) {
        break missingId;
      }

      id = R.id.tvVdotValue;
      TextView tvVdotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVdotValue == null) {
        break missingId;
      }

      id = R.id.tvVdotValueChange;
      TextView tvVdotValueChange = ViewBindings.findChildViewById(rootView, id);
      if (tvVdotValueChange == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.spaceLine;
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.tvTrainInfo;
      TextView tvTrainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainInfo == null) {
        break missingId;
      }

      return new SptItemTrainEffectBinding((ConstraintLayout) rootView, barTrainProgress, ivTrainImage, layoutTrainMaxo2, layoutTrainProgress, layoutTrainVdot, prvMaxo2, prvVdot, tvMaxo2Title, tvMaxo2Value, tvMaxo2ValueChange, tvTrainDay, tvTrainProgress, tvTrainProgressTitle, tvVdotTitle, tvVdotValue, tvVdotValueChange, iconRight, spaceLine, tvTrainInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
