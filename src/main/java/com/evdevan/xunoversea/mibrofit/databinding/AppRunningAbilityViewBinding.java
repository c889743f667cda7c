/*
 * Binds the running ability layout, a ConstraintLayout with a Guideline, two name texts and two
 * pace texts. bind checks the five children in declaration order and throws on the first absent
 * one, naming it in the message. inflate routes through the same bind.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class AppRunningAbilityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvPace2;

  private AppRunningAbilityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glCenter, @NonNull TextView tvName, @NonNull TextView tvName2,
      @NonNull TextView tvPace, @NonNull TextView tvPace2) {
    this.rootView = rootView;
    this.glCenter = glCenter;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvPace = tvPace;
    this.tvPace2 = tvPace2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRunningAbilityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRunningAbilityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching and then call addView, so bind gets the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.app_running_ability_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRunningAbilityViewBinding bind(@NonNull View rootView) {
    // No clRoot field is kept here; the root is cast only when the binding is built, so a root
    // that is not a ConstraintLayout passes every lookup and then fails at the cast.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id on the missing view; if
      // tvName2 is absent, tvPace and tvPace2 are never searched.
      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvPace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tvPace2;
      TextView tvPace2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPace2 == null) {
        break missingId;
      }

      return new AppRunningAbilityViewBinding((ConstraintLayout) rootView, glCenter, tvName,
          tvName2, tvPace, tvPace2);
    }
    // The resource name of the failed id, in package:type/name form, is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
