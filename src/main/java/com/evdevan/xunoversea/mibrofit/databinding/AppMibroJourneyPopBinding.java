/*
 * Wraps the inflated journey pop-up layout, whose root is a ConstraintLayout holding one
 * MibroJourneyView, and exposes both as fields. Callers either inflate the layout through inflate,
 * which ends in bind, or pass an already inflated root straight to bind. bind stops with an
 * exception when the journey view is absent, so a returned binding always has both fields set.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.MibroJourneyView;

public final class AppMibroJourneyPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MibroJourneyView mjView;

  private AppMibroJourneyPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull MibroJourneyView mjView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.mjView = mjView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMibroJourneyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMibroJourneyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root pointing at the layout
    // itself, because inflate with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.app_mibro_journey_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMibroJourneyPopBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a ConstraintLayout.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    MibroJourneyView mjView = ViewBindings.findChildViewById(rootView, R.id.mjView);
    if (mjView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mjView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AppMibroJourneyPopBinding((ConstraintLayout) rootView, clRoot, mjView);
  }
}
