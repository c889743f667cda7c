/*
 * Binds the activity_ai_data_collection layout under a ConstraintLayout root, combining seven
 * direct view lookups with one nested binding. bind finds each id in order. For the bar id it
 * wraps the found view in BaseStatusbarBinding, so that field exposes a binding rather than a
 * view. Any id not found makes bind throw, naming it; otherwise the private constructor stores all
 * eight references. inflate builds the tree and delegates to bind.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class ActivityAiDataCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

  /**
   * Holds the binding for the view with id bar, not the view itself; the view is reachable through
   * this binding's getRoot.
   */
  @NonNull
  public final BaseStatusbarBinding bar;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final ImageView btnNextIcon;

  @NonNull
  public final TextView btnNextLabel;

  @NonNull
  public final TextView exit;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final XunTitleView mTopBar;

  /**
   * Parameter order must match the argument order in bind. avatar comes before the bar binding,
   * and the two TextView parameters btnNextLabel and exit are interchangeable as far as the
   * compiler knows.
   */
  private ActivityAiDataCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar ,@NonNull BaseStatusbarBinding bar, @NonNull FrameLayout btnNext,
      @NonNull ImageView btnNextIcon, @NonNull TextView btnNextLabel, @NonNull TextView exit,
      @NonNull FragmentContainerView fragmentContainer, @NonNull XunTitleView mTopBar) {
    this.rootView = rootView;
      this.avatar = avatar;
      this.bar = bar;
    this.btnNext = btnNext;
    this.btnNextIcon = btnNextIcon;
    this.btnNextLabel = btnNextLabel;
    this.exit = exit;
    this.fragmentContainer = fragmentContainer;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDataCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, and parent still supplies
    // LayoutParams. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_ai_data_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDataCollectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
        // avatar is checked first, so when both it and bar are absent, the message names avatar.
        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            break missingId;
        }

      id = R.id.bar;
      // Looked up as a plain View, so any view type under this id passes the null check; typing it
      // is left to BaseStatusbarBinding.bind.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so it acts on the bar view even if a later id such as
      // btnNext then turns out to be missing and bind throws.
      BaseStatusbarBinding binding_bar = BaseStatusbarBinding.bind(bar);

      id = R.id.btnNext;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNextIcon;
      ImageView btnNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnNextIcon == null) {
        break missingId;
      }

      id = R.id.btnNextLabel;
      TextView btnNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnNextLabel == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Reached only when all eight ids were found. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivityAiDataCollectionBinding((ConstraintLayout) rootView, avatar, binding_bar, btnNext,
          btnNextIcon, btnNextLabel, exit, fragmentContainer, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
