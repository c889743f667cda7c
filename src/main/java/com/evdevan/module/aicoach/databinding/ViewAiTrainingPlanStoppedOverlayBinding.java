/*
 * Gives typed access to the stopped-overlay layout: a ConstraintLayout root holding a
 * HomeFeatureProgress bar, plain TextViews and two FontTextViews. The inflate overloads inflate
 * the layout and pass the new root to bind, which is also the entry point for a root inflated
 * elsewhere. bind resolves the children one after another in a fixed order and returns the binding
 * only when each one is present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

public final class ViewAiTrainingPlanStoppedOverlayBinding implements ViewBinding {
  /**
   * Same view as stoppedOverlayContainer, held separately so getRoot can return it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeFeatureProgress barPlanProgress;

  @NonNull
  public final TextView completed;

  @NonNull
  public final TextView day;

  @NonNull
  public final FontTextView dayEnd;

  @NonNull
  public final FontTextView dayStart;

  @NonNull
  public final ConstraintLayout stoppedOverlayContainer;

  @NonNull
  public final TextView tip;

  private ViewAiTrainingPlanStoppedOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeFeatureProgress barPlanProgress, @NonNull TextView completed,
      @NonNull TextView day, @NonNull FontTextView dayEnd, @NonNull FontTextView dayStart,
      @NonNull ConstraintLayout stoppedOverlayContainer, @NonNull TextView tip) {
    this.rootView = rootView;
    this.barPlanProgress = barPlanProgress;
    this.completed = completed;
    this.day = day;
    this.dayEnd = dayEnd;
    this.dayStart = dayStart;
    this.stoppedOverlayContainer = stoppedOverlayContainer;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiTrainingPlanStoppedOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiTrainingPlanStoppedOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only contributes layout parameters; the explicit
    // addView below performs the attach when the caller asks for it.
    View root = inflater.inflate(R.layout.view_ai_training_plan_stopped_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiTrainingPlanStoppedOverlayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup writes its id before searching, so a break leaves id pointing at the view that
    // was not found. The order of these steps decides which id is reported when several are
    // missing: with both day and tip absent, the message names day.
    missingId: {
      id = R.id.bar_plan_progress;
      HomeFeatureProgress barPlanProgress = ViewBindings.findChildViewById(rootView, id);
      if (barPlanProgress == null) {
        break missingId;
      }

      id = R.id.completed;
      TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_end;
      FontTextView dayEnd = ViewBindings.findChildViewById(rootView, id);
      if (dayEnd == null) {
        break missingId;
      }

      id = R.id.day_start;
      FontTextView dayStart = ViewBindings.findChildViewById(rootView, id);
      if (dayStart == null) {
        break missingId;
      }

      // The root doubles as the container field. This cast needs no lookup and throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout stoppedOverlayContainer = (ConstraintLayout) rootView;

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ViewAiTrainingPlanStoppedOverlayBinding((ConstraintLayout) rootView,
          barPlanProgress, completed, day, dayEnd, dayStart, stoppedOverlayContainer, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
