/*
 * Binds the item_ai_action_bar layout: a LinearLayout root with two ImageViews and two CheckBoxes.
 * Besides its own inflate path, its bind is called by ItemAiChatAiMessageBinding,
 * ItemAiChatCoachChangeMessageBinding and ItemAiChatLockCardBinding on a child they found. The
 * view passed in there must itself be a LinearLayout containing all four ids.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;

public final class ItemAiActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final CheckBox ivDislike;

  @NonNull
  public final CheckBox ivLike;

  @NonNull
  public final ImageView ivReport;

  private ItemAiActionBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull CheckBox ivDislike, @NonNull CheckBox ivLike, @NonNull ImageView ivReport) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivReport = ivReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps root as the inflated LinearLayout, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.item_ai_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiActionBarBinding bind(@NonNull View rootView) {
    int id;
    // The four ids are checked in field order; the first one absent is the one reported.
    missingId: {
      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivDislike;
      CheckBox ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.ivLike;
      CheckBox ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      // When this binding is nested, this cast is applied to the child found under the outer root,
      // so a non-LinearLayout there throws ClassCastException from inside the outer bind.
      return new ItemAiActionBarBinding((LinearLayout) rootView, ivCopy, ivDislike, ivLike,
          ivReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
