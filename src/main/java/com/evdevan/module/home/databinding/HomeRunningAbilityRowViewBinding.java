/*
 * Inflates the home_running_ability_row_view layout and holds its ConstraintLayout root with two
 * required TextViews, tvName and tvPace. The inflate overloads pass the new view to bind, which
 * looks up both children and throws a NullPointerException naming the first one it cannot find.
 */
package com.evdevan.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.home.R;

public final class HomeRunningAbilityRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPace;

  private HomeRunningAbilityRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvPace) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPace = tvPace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRunningAbilityRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRunningAbilityRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that attachment happens only through addView, and
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_running_ability_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRunningAbilityRowViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that the error path after the block can report the
    // exact child that failed.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      // The root is cast only at this point, so a missing child is reported before a wrong root
      // type. A root that is not a ConstraintLayout throws a ClassCastException.
      return new HomeRunningAbilityRowViewBinding((ConstraintLayout) rootView, tvName, tvPace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
