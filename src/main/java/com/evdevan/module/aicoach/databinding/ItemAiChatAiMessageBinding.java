/*
 * Binds the item_ai_chat_ai_message layout, a RelativeLayout root holding a TypewriterTextView, a
 * TextView, a plain View and two included sections that get their own bindings. bind finds each
 * included section's root view by id and hands it to that section's bind. The returned instance
 * therefore exposes nested binding objects, not raw views, for llActionBar and llStatusContainer.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.module.aicoach.widget.TypewriterTextView;

public final class ItemAiChatAiMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemAiActionBarBinding llActionBar;

  @NonNull
  public final ItemAiStatusLoadBinding llStatusContainer;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final TypewriterTextView tvMessage;

  @NonNull
  public final View vLine;

  private ItemAiChatAiMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAiActionBarBinding llActionBar,
      @NonNull ItemAiStatusLoadBinding llStatusContainer, @NonNull TextView tvAiTips,
      @NonNull TypewriterTextView tvMessage, @NonNull View vLine) {
    this.rootView = rootView;
    this.llActionBar = llActionBar;
    this.llStatusContainer = llStatusContainer;
    this.tvAiTips = tvAiTips;
    this.tvMessage = tvMessage;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatAiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_chat_ai_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatAiMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llActionBar;
      // Found as a plain View because only its children are bound here; its type is checked by the
      // cast inside the nested bind.
      View llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }
      // Nested bind runs before the remaining outer lookups, so a view missing inside the action
      // bar throws from ItemAiActionBarBinding.bind with that inner id, and tvAiTips, tvMessage
      // and vLine are never checked.
      ItemAiActionBarBinding binding_llActionBar = ItemAiActionBarBinding.bind(llActionBar);

      id = R.id.llStatusContainer;
      View llStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatusContainer == null) {
        break missingId;
      }
      // Whatever ItemAiStatusLoadBinding.bind does with this view likewise happens before the
      // three remaining views are searched.
      ItemAiStatusLoadBinding binding_llStatusContainer = ItemAiStatusLoadBinding.bind(llStatusContainer);

      id = R.id.tvAiTips;
      TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TypewriterTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemAiChatAiMessageBinding((RelativeLayout) rootView, binding_llActionBar,
          binding_llStatusContainer, tvAiTips, tvMessage, vLine);
    }
    // Ids missing inside ItemAiActionBarBinding never reach this point; that binding throws with
    // its own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
