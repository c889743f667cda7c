package com.evdevan.module.padel.databinding;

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
import com.evdevan.module.padel.R;

public final class PadelItemWorkoutActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView padelActionThumbIv;

  @NonNull
  public final TextView padelActionSegmentLabel;

  @NonNull
  public final TextView padelActionTitle;

  @NonNull
  public final TextView padelActionDesc;

  @NonNull
  public final TextView padelActionDuration;

  private PadelItemWorkoutActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView padelActionThumbIv, @NonNull TextView padelActionSegmentLabel, @NonNull TextView padelActionTitle, @NonNull TextView padelActionDesc, @NonNull TextView padelActionDuration) {
    this.rootView = rootView;
    this.padelActionThumbIv = padelActionThumbIv;
    this.padelActionSegmentLabel = padelActionSegmentLabel;
    this.padelActionTitle = padelActionTitle;
    this.padelActionDesc = padelActionDesc;
    this.padelActionDuration = padelActionDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadelItemWorkoutActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadelItemWorkoutActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.padel_item_workout_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadelItemWorkoutActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.padelActionThumbIv;
      ImageView padelActionThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (padelActionThumbIv == null) {
        break missingId;
      }

      id = R.id.padelActionSegmentLabel;
      TextView padelActionSegmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (padelActionSegmentLabel == null) {
        break missingId;
      }

      id = R.id.padelActionTitle;
      TextView padelActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (padelActionTitle == null) {
        break missingId;
      }

      id = R.id.padelActionDesc;
      TextView padelActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (padelActionDesc == null) {
        break missingId;
      }

      id = R.id.padelActionDuration;
      TextView padelActionDuration = ViewBindings.findChildViewById(rootView, id);
      if (padelActionDuration == null) {
        break missingId;
      }

      return new PadelItemWorkoutActionBinding((ConstraintLayout) rootView, padelActionThumbIv, padelActionSegmentLabel, padelActionTitle, padelActionDesc, padelActionDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
