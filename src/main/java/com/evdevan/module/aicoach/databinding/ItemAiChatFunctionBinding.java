/*
 * Binds the item_ai_chat_function layout, a LinearLayout root with two TextViews and a
 * RoundedImageView, through the same inflate-then-bind path as its siblings.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.aicoach.R;

public final class ItemAiChatFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView title;

  private ItemAiChatFunctionBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull RoundedImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the explicit addView below keeps root as the inflated
    // LinearLayout for bind.
    View root = inflater.inflate(R.layout.item_ai_chat_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Three ids are checked, desc then icon then title; a break leaves id on the first that is
    // absent.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      // The found view is assigned as RoundedImageView through the generic return type, so a view
      // with this id of another type fails with ClassCastException here rather than with the
      // missing-view message.
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAiChatFunctionBinding((LinearLayout) rootView, desc, icon, title);
    }
    // Example: with desc and icon present and title absent, the message names the resource of
    // R.id.title, of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
