/*
 * Binds the home_item_home_health_circle layout, whose ConstraintLayout root holds one required
 * HomeHealthCircleView. inflate builds the tree, and bind finds that view and wraps it together
 * with the root.
 */
package com.evdevan.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.home.R;
import com.evdevan.xunoversea.mibrofit.base.widget.home.HomeHealthCircleView;

public final class HomeItemHomeHealthCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeHealthCircleView layout_2;

  private HomeItemHomeHealthCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeHealthCircleView layout_2) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHomeHealthCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHomeHealthCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root. Attaching happens by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_home_health_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHomeHealthCircleBinding bind(@NonNull View rootView) {
    // The view is found under R.id.layout but stored in the field layout_2. If it is absent, bind
    // throws NullPointerException naming the ID, and a root that is not a ConstraintLayout fails
    // the cast below.
    int id = R.id.layout;
    HomeHealthCircleView layout2 = ViewBindings.findChildViewById(rootView, id);
    if (layout2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new HomeItemHomeHealthCircleBinding((ConstraintLayout) rootView, layout2);
  }
}
