/*
 * Inflates the home_mibro_journey_pop layout and holds its root together with the one required
 * child, the MibroJourneyView with id mjView. Both inflate overloads pass the new view to bind,
 * and bind can also be called on a view that is already inflated. If the child cannot be found,
 * bind throws a NullPointerException that names the missing id.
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
import com.evdevan.module.home.widget.MibroJourneyView;

public final class HomeMibroJourneyPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MibroJourneyView mjView;

  private HomeMibroJourneyPopBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeMibroJourneyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMibroJourneyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout params.
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.home_mibro_journey_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMibroJourneyPopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, and id still
    // holds the id that was not found.
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException, before any
      // child lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.mjView;
      MibroJourneyView mjView = ViewBindings.findChildViewById(rootView, id);
      if (mjView == null) {
        break missingId;
      }

      return new HomeMibroJourneyPopBinding((ConstraintLayout) rootView, clRoot, mjView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
