/*
 * Binds the item_ai_guide_part_start layout, a ConstraintLayout root holding three required
 * children, to typed fields. Both inflate methods pass the inflated root to bind. bind looks the
 * children up by id in a fixed order and throws if one is missing, so a returned instance has
 * every field filled.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemAiGuidePartStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView config;

  @NonNull
  public final ImageView oneIcon;

  @NonNull
  public final FontTextView oneTitle;

  private ItemAiGuidePartStartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView config,
      @NonNull ImageView oneIcon, @NonNull FontTextView oneTitle) {
    this.rootView = rootView;
    this.config = config;
    this.oneIcon = oneIcon;
    this.oneTitle = oneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGuidePartStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGuidePartStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is not told to attach; attaching happens
    // below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ai_guide_part_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGuidePartStartBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // A break from this block lands on the error path with id naming the view that was not found;
    // on success bind returns from inside the block.
    missingId: {
      id = R.id.config;
      TextView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.one_icon;
      ImageView oneIcon = ViewBindings.findChildViewById(rootView, id);
      if (oneIcon == null) {
        break missingId;
      }

      id = R.id.one_title;
      FontTextView oneTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAiGuidePartStartBinding((ConstraintLayout) rootView, config, oneIcon, oneTitle);
    }
    // getResourceName turns the id into a readable name for the message, for example one ending in
    // id/one_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
