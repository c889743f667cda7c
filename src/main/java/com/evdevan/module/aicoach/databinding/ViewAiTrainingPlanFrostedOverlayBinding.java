/*
 * Wraps the frosted overlay layout, a LinearLayout holding two text views, in an object whose
 * fields give typed access to those views. Both inflate overloads end in bind, and bind also
 * accepts a root inflated elsewhere. bind checks every required child and throws at the first
 * missing one, giving its resource name.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;

public final class ViewAiTrainingPlanFrostedOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frostedOverlayContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMessage;

  private ViewAiTrainingPlanFrostedOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frostedOverlayContainer, @NonNull TextView tvDesc,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.frostedOverlayContainer = frostedOverlayContainer;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiTrainingPlanFrostedOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiTrainingPlanFrostedOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so parent only supplies layout parameters. Attaching
    // is done by hand below, and bind then receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_ai_training_plan_frosted_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiTrainingPlanFrostedOverlayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The container field is the root itself, so a root that is not a LinearLayout fails here
      // with a ClassCastException before any lookup.
      LinearLayout frostedOverlayContainer = (LinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ViewAiTrainingPlanFrostedOverlayBinding((LinearLayout) rootView,
          frostedOverlayContainer, tvDesc, tvMessage);
    }
    // Reached only through a break, with id still holding the lookup that failed; if tvDesc is
    // found but tvMessage is not, the message ends with the tvMessage resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
