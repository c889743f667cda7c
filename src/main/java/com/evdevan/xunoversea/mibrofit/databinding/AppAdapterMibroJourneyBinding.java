/*
 * Maps the app_adapter_mibro_journey layout to final fields: a ConstraintLayout holding a
 * guideline, two images, several text views and two line views. inflate routes through bind, which
 * looks up the twelve children one at a time and stops at the first null. The constructor is
 * reached only when all of them exist, so every field is non-null. The three-argument inflate lets
 * a container supply layout parameters without the view being attached.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class AppAdapterMibroJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline serves only as a ConstraintLayout anchor, yet bind still requires it like any
   * other child.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final ImageView ivShared;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoreEvent;

  @NonNull
  public final TextView tvOnlyDesc;

  @NonNull
  public final TextView tvSecondDesc;

  @NonNull
  public final TextView tvTime;

  /**
   * viewBg and viewColor are typed TextView, so the layout must declare them as TextView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextView viewBg;

  @NonNull
  public final TextView viewColor;

  /**
   * viewLineBottom and viewLineTop are typed as plain View, so any widget with these ids satisfies
   * bind.
   */
  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  private AppAdapterMibroJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glCenter, @NonNull ImageView ivShared, @NonNull ImageView ivType,
      @NonNull TextView tvDesc, @NonNull TextView tvMoreEvent, @NonNull TextView tvOnlyDesc,
      @NonNull TextView tvSecondDesc, @NonNull TextView tvTime, @NonNull TextView viewBg,
      @NonNull TextView viewColor, @NonNull View viewLineBottom, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.glCenter = glCenter;
    this.ivShared = ivShared;
    this.ivType = ivType;
    this.tvDesc = tvDesc;
    this.tvMoreEvent = tvMoreEvent;
    this.tvOnlyDesc = tvOnlyDesc;
    this.tvSecondDesc = tvSecondDesc;
    this.tvTime = tvTime;
    this.viewBg = viewBg;
    this.viewColor = viewColor;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppAdapterMibroJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not turned into LayoutParams at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppAdapterMibroJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields LayoutParams that match the parent without adding the view;
    // the caller can then add it itself or have it added below.
    View root = inflater.inflate(R.layout.app_adapter_mibro_journey, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppAdapterMibroJourneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.ivShared;
      ImageView ivShared = ViewBindings.findChildViewById(rootView, id);
      if (ivShared == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMoreEvent;
      TextView tvMoreEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreEvent == null) {
        break missingId;
      }

      id = R.id.tvOnlyDesc;
      TextView tvOnlyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyDesc == null) {
        break missingId;
      }

      id = R.id.tvSecondDesc;
      TextView tvSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewBg;
      TextView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewColor;
      TextView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.viewLineTop;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Passes rootView cast to ConstraintLayout; a different root type throws ClassCastException
      // even though all twelve children were found.
      return new AppAdapterMibroJourneyBinding((ConstraintLayout) rootView, glCenter, ivShared,
          ivType, tvDesc, tvMoreEvent, tvOnlyDesc, tvSecondDesc, tvTime, viewBg, viewColor,
          viewLineBottom, viewLineTop);
    }
    // If, say, tvTime and viewBg were both absent, id would hold R.id.tvTime, because the block
    // exits at the first failure and viewBg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
