/*
 * Binds the medal_activity_lottie layout: inflate creates it, and bind finds its three child views
 * by id in order and wraps them together with the root. If any of the three is absent, bind throws
 * a NullPointerException naming the first id in that order that was not found. The root must be a
 * ConstraintLayout, or the final cast fails.
 */
package com.evdevan.module.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.evdevan.module.medal.R;

public final class MedalActivityLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout medalLottieRoot;

  @NonNull
  public final ImageView medalLottieBg;

  /**
   * Typed as LottieAnimationView, so a view of another class at this id throws ClassCastException
   * in bind instead of the missing-view error.
   */
  @NonNull
  public final LottieAnimationView medalLottie;

  private MedalActivityLottieBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout medalLottieRoot, @NonNull ImageView medalLottieBg, @NonNull LottieAnimationView medalLottie) {
    this.rootView = rootView;
    this.medalLottieRoot = medalLottieRoot;
    this.medalLottieBg = medalLottieBg;
    this.medalLottie = medalLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalActivityLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalActivityLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; attaching, when asked,
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.medal_activity_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalActivityLottieBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still set to the failing resource.
    missingId: {
      id = R.id.medalLottieRoot;
      ConstraintLayout medalLottieRoot = ViewBindings.findChildViewById(rootView, id);
      if (medalLottieRoot == null) {
        break missingId;
      }

      id = R.id.medalLottieBg;
      ImageView medalLottieBg = ViewBindings.findChildViewById(rootView, id);
      if (medalLottieBg == null) {
        break missingId;
      }

      id = R.id.medalLottie;
      LottieAnimationView medalLottie = ViewBindings.findChildViewById(rootView, id);
      if (medalLottie == null) {
        break missingId;
      }

      return new MedalActivityLottieBinding((ConstraintLayout) rootView, medalLottieRoot, medalLottieBg, medalLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
