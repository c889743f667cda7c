/*
 * Binds the item_ai_chat_coach_change_message layout: a RelativeLayout root with a
 * TypewriterTextView and two included sections, each wrapped in its own binding. bind resolves the
 * two sections first, delegating to ItemAiActionBarBinding.bind and ItemAiStatusLoadBinding.bind,
 * then finds the message view. The result holds all three only if every step succeeded.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.module.aicoach.widget.TypewriterTextView;

public final class ItemAiChatCoachChangeMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemAiActionBarBinding llActionBar;

  @NonNull
  public final ItemAiStatusLoadBinding llStatusContainer;

  @NonNull
  public final TypewriterTextView tvMessage;

  private ItemAiChatCoachChangeMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAiActionBarBinding llActionBar,
      @NonNull ItemAiStatusLoadBinding llStatusContainer,
      @NonNull TypewriterTextView tvMessage) {
    this.rootView = rootView;
    this.llActionBar = llActionBar;
    this.llStatusContainer = llStatusContainer;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatCoachChangeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatCoachChangeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root stays the RelativeLayout that bind casts; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_ai_chat_coach_change_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatCoachChangeMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one failure path: a break carries the current id
    // down to the message built after the block.
    missingId: {
      id = R.id.llActionBar;
      View llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }
      // A throw from this nested bind escapes past the block's own error path, so the exception
      // names an id inside the action bar, not llActionBar.
      ItemAiActionBarBinding binding_llActionBar = ItemAiActionBarBinding.bind(llActionBar);

      id = R.id.llStatusContainer;
      View llStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatusContainer == null) {
        break missingId;
      }
      ItemAiStatusLoadBinding binding_llStatusContainer = ItemAiStatusLoadBinding.bind(llStatusContainer);

      id = R.id.tvMessage;
      TypewriterTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout, the same type getRoot returns.
      return new ItemAiChatCoachChangeMessageBinding((RelativeLayout) rootView, binding_llActionBar,
          binding_llStatusContainer, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
