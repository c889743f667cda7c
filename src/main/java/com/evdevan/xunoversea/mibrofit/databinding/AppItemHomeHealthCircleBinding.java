/*
 * Binds the layout app_item_home_health_circle, whose ConstraintLayout root holds one required
 * HomeHealthCircleView stored as the field layout. inflate builds the tree and passes its root to
 * bind, which throws naming that id if it is absent.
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
import com.evdevan.xunoversea.mibrofit.base.widget.home.HomeHealthCircleView;

public final class AppItemHomeHealthCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeHealthCircleView layout;

  /**
   * Private; bind calls it only after the lookup succeeds.
   */
  private AppItemHomeHealthCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeHealthCircleView layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes produce no LayoutParams.
   */
  @NonNull
  public static AppItemHomeHealthCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHomeHealthCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields parent-matched LayoutParams while still returning the root
    // that bind needs; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.app_item_home_health_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemHomeHealthCircleBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout;
      // The search covers the descendants of rootView only, and a view of another class under this
      // id throws a ClassCastException.
      HomeHealthCircleView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new AppItemHomeHealthCircleBinding((ConstraintLayout) rootView, layout);
    }
    // Reached only after the break; the message ends in ":id/layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
