/*
 * Binds the item_ai_status_load layout, a LinearLayout root with a Lottie animation view and a
 * status text view, to typed fields. inflate and bind share one path that ends in bind. bind finds
 * both children by id and throws, naming the first one it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evdevan.module.aicoach.R;

public final class ItemAiStatusLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView gradientLoadingView;

  @NonNull
  public final TextView tvStatusText;

  private ItemAiStatusLoadBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView gradientLoadingView, @NonNull TextView tvStatusText) {
    this.rootView = rootView;
    this.gradientLoadingView = gradientLoadingView;
    this.tvStatusText = tvStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiStatusLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiStatusLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only shapes the layout params.
    // Adding to the parent happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_status_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiStatusLoadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // gradientLoadingView is looked up first, so if both children are missing the exception names
    // it and not tvStatusText.
    missingId: {
      id = R.id.gradientLoadingView;
      LottieAnimationView gradientLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (gradientLoadingView == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // LinearLayout.
      return new ItemAiStatusLoadBinding((LinearLayout) rootView, gradientLoadingView,
          tvStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
