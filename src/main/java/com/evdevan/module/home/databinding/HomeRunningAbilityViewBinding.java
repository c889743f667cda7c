/*
 * Inflates the home_running_ability_view layout and holds its ConstraintLayout root with a
 * Guideline and two name/pace pairs of TextViews. The inflate overloads inflate the layout and
 * call bind. bind looks up glCenter, tvName, tvName2, tvPace and tvPace2 in that order. It
 * constructs the binding only if all five are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.evdevan.module.home.databinding;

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

import com.evdevan.module.home.R;

public final class HomeRunningAbilityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is required like the text views, so a layout without it fails in bind even
   * though no text is set on it.
   */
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

  private HomeRunningAbilityViewBinding(@NonNull ConstraintLayout rootView,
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
  public static HomeRunningAbilityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRunningAbilityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, so parent is used only for layout params.
    // Attaching is done by the explicit addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_running_ability_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRunningAbilityViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the error path below, with id still holding the id of the child
    // that was not found.
    missingId: {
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

      // The cast of the root happens after all lookups, so a missing child is reported before a
      // wrong root type would raise a ClassCastException.
      return new HomeRunningAbilityViewBinding((ConstraintLayout) rootView, glCenter, tvName,
          tvName2, tvPace, tvPace2);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
