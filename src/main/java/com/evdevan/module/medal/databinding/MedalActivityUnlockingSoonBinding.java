/*
 * Binds the three views of the medal_activity_unlocking_soon layout for typed access. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up a ConstraintLayout, a
 * back ImageView and a RecyclerView by ID, in that order, and stores them in final fields. getRoot
 * returns the view bind was given, so that view must itself be a ConstraintLayout.
 */
package com.evdevan.module.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.medal.R;

public final class MedalActivityUnlockingSoonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout medalUnlockingSoonRoot;

  @NonNull
  public final ImageView medalUnlockingSoonIvBack;

  @NonNull
  public final RecyclerView medalUnlockingSoonRv;

  private MedalActivityUnlockingSoonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout medalUnlockingSoonRoot, @NonNull ImageView medalUnlockingSoonIvBack, @NonNull RecyclerView medalUnlockingSoonRv) {
    this.rootView = rootView;
    this.medalUnlockingSoonRoot = medalUnlockingSoonRoot;
    this.medalUnlockingSoonIvBack = medalUnlockingSoonIvBack;
    this.medalUnlockingSoonRv = medalUnlockingSoonRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalActivityUnlockingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalActivityUnlockingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater. The parent is passed only so the root gets
    // matching layout params, and attaching is done below with addView. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.medal_activity_unlocking_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalActivityUnlockingSoonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. The first view not found breaks out of the
    // block with id still naming it, so the error below reports exactly that view.
    missingId: {
      id = R.id.medalUnlockingSoonRoot;
      ConstraintLayout medalUnlockingSoonRoot = ViewBindings.findChildViewById(rootView, id);
      if (medalUnlockingSoonRoot == null) {
        break missingId;
      }

      id = R.id.medalUnlockingSoonIvBack;
      ImageView medalUnlockingSoonIvBack = ViewBindings.findChildViewById(rootView, id);
      if (medalUnlockingSoonIvBack == null) {
        break missingId;
      }

      id = R.id.medalUnlockingSoonRv;
      RecyclerView medalUnlockingSoonRv = ViewBindings.findChildViewById(rootView, id);
      if (medalUnlockingSoonRv == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException when rootView is not a ConstraintLayout.
      return new MedalActivityUnlockingSoonBinding((ConstraintLayout) rootView, medalUnlockingSoonRoot, medalUnlockingSoonIvBack, medalUnlockingSoonRv);
    }
    // Reached only after a failed lookup. getResourceName turns the numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
