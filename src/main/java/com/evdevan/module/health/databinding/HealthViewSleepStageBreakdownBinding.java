/*
 * Maps the deep, light and Rem rows of the sleep stage breakdown layout to fields. Each stage has
 * one progress indicator, a time text and a title text, and the Rem row's ConstraintLayout is held
 * as well. inflate builds the layout and hands its root to bind, which fetches the ten children by
 * id in a fixed order and throws on the first missing one, so the private constructor only
 * receives non-null views. The root must be a LinearLayout, and getRoot returns that same object.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evdevan.module.health.R;

public final class HealthViewSleepStageBreakdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator pbSleepStageDeep;

  @NonNull
  public final LinearProgressIndicator pbSleepStageLight;

  @NonNull
  public final LinearProgressIndicator pbSleepStageRem;

  /**
   * Only the Rem stage has its row container as a field, so code can act on that whole row as one
   * view; no row container of the deep or light stage is held.
   */
  @NonNull
  public final ConstraintLayout rowSleepStageRem;

  @NonNull
  public final TextView tvSleepStageDeepTime;

  @NonNull
  public final TextView tvSleepStageDeepTitle;

  @NonNull
  public final TextView tvSleepStageLightTime;

  @NonNull
  public final TextView tvSleepStageLightTitle;

  @NonNull
  public final TextView tvSleepStageRemTime;

  @NonNull
  public final TextView tvSleepStageRemTitle;

  /**
   * The constructor is private and checks nothing: it stores the ten views as given and relies on
   * bind having rejected any null before calling it.
   */
  private HealthViewSleepStageBreakdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator pbSleepStageDeep,
      @NonNull LinearProgressIndicator pbSleepStageLight,
      @NonNull LinearProgressIndicator pbSleepStageRem,
      @NonNull ConstraintLayout rowSleepStageRem, @NonNull TextView tvSleepStageDeepTime,
      @NonNull TextView tvSleepStageDeepTitle, @NonNull TextView tvSleepStageLightTime,
      @NonNull TextView tvSleepStageLightTitle, @NonNull TextView tvSleepStageRemTime,
      @NonNull TextView tvSleepStageRemTitle) {
    this.rootView = rootView;
    this.pbSleepStageDeep = pbSleepStageDeep;
    this.pbSleepStageLight = pbSleepStageLight;
    this.pbSleepStageRem = pbSleepStageRem;
    this.rowSleepStageRem = rowSleepStageRem;
    this.tvSleepStageDeepTime = tvSleepStageDeepTime;
    this.tvSleepStageDeepTitle = tvSleepStageDeepTitle;
    this.tvSleepStageLightTime = tvSleepStageLightTime;
    this.tvSleepStageLightTitle = tvSleepStageLightTitle;
    this.tvSleepStageRemTime = tvSleepStageRemTime;
    this.tvSleepStageRemTitle = tvSleepStageRemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthViewSleepStageBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthViewSleepStageBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately still lets a non-null
    // parent supply the root's layout params; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.health_view_sleep_stage_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthViewSleepStageBreakdownBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be named in the exception.
    int id;
    // A break from any lookup leaves this block with id set to that lookup's id; leaving the block
    // without a break cannot happen, because its last statement returns.
    missingId: {
      id = R.id.pbSleepStageDeep;
      LinearProgressIndicator pbSleepStageDeep = ViewBindings.findChildViewById(rootView, id);
      if (pbSleepStageDeep == null) {
        break missingId;
      }

      id = R.id.pbSleepStageLight;
      LinearProgressIndicator pbSleepStageLight = ViewBindings.findChildViewById(rootView, id);
      if (pbSleepStageLight == null) {
        break missingId;
      }

      id = R.id.pbSleepStageRem;
      LinearProgressIndicator pbSleepStageRem = ViewBindings.findChildViewById(rootView, id);
      if (pbSleepStageRem == null) {
        break missingId;
      }

      id = R.id.rowSleepStageRem;
      // The assignment casts the found view to ConstraintLayout, so a row declared with another
      // class under this id throws ClassCastException rather than the missing-view exception.
      ConstraintLayout rowSleepStageRem = ViewBindings.findChildViewById(rootView, id);
      if (rowSleepStageRem == null) {
        break missingId;
      }

      id = R.id.tvSleepStageDeepTime;
      TextView tvSleepStageDeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStageDeepTime == null) {
        break missingId;
      }

      id = R.id.tvSleepStageDeepTitle;
      TextView tvSleepStageDeepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStageDeepTitle == null) {
        break missingId;
      }

      id = R.id.tvSleepStageLightTime;
      TextView tvSleepStageLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStageLightTime == null) {
        break missingId;
      }

      id = R.id.tvSleepStageLightTitle;
      TextView tvSleepStageLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStageLightTitle == null) {
        break missingId;
      }

      id = R.id.tvSleepStageRemTime;
      TextView tvSleepStageRemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStageRemTime == null) {
        break missingId;
      }

      id = R.id.tvSleepStageRemTitle;
      TextView tvSleepStageRemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStageRemTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // two TextViews, would still compile but bind the wrong texts.
      return new HealthViewSleepStageBreakdownBinding((LinearLayout) rootView, pbSleepStageDeep,
          pbSleepStageLight, pbSleepStageRem, rowSleepStageRem, tvSleepStageDeepTime,
          tvSleepStageDeepTitle, tvSleepStageLightTime, tvSleepStageLightTitle, tvSleepStageRemTime,
          tvSleepStageRemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means a layout edit that drops or renames one of these ids shows up the
    // first time bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
