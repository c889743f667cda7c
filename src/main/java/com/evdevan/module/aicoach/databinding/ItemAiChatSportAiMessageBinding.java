/*
 * Binds the item_ai_chat_sport_ai_message layout, rooted at a RelativeLayout, to two nested
 * bindings and three views. Both inflate variants delegate to bind. bind checks llActionBar,
 * llMessageContainer, llStatusContainer, tvMessage and tvTime in that order. It wraps the action
 * bar and status views in their own bindings the moment each is found, and calls the private
 * constructor only once all five exist.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;

public final class ItemAiChatSportAiMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemAiActionBarBinding llActionBar;

  /**
   * Unlike llStatusContainer, this field is exposed as the LinearLayout itself, not as a nested
   * binding.
   */
  @NonNull
  public final LinearLayout llMessageContainer;

  @NonNull
  public final ItemAiStatusLoadBinding llStatusContainer;

  /**
   * A plain TextView in this layout, so TextView methods are all it offers.
   */
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  private ItemAiChatSportAiMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAiActionBarBinding llActionBar,
      @NonNull LinearLayout llMessageContainer,
      @NonNull ItemAiStatusLoadBinding llStatusContainer, @NonNull TextView tvMessage,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llActionBar = llActionBar;
    this.llMessageContainer = llMessageContainer;
    this.llStatusContainer = llStatusContainer;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatSportAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatSportAiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching by hand below keeps the returned view the item root.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_ai_chat_sport_ai_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast happens only after every id has been found.
   */
  @NonNull
  public static ItemAiChatSportAiMessageBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here with id still set to that view's id. For example, a
    // layout without tvTime reports R.id.tvTime.
    missingId: {
      id = R.id.llActionBar;
      View llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }
      ItemAiActionBarBinding binding_llActionBar = ItemAiActionBarBinding.bind(llActionBar);

      id = R.id.llMessageContainer;
      LinearLayout llMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContainer == null) {
        break missingId;
      }

      id = R.id.llStatusContainer;
      View llStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatusContainer == null) {
        break missingId;
      }
      ItemAiStatusLoadBinding binding_llStatusContainer = ItemAiStatusLoadBinding.bind(llStatusContainer);

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemAiChatSportAiMessageBinding((RelativeLayout) rootView, binding_llActionBar,
          llMessageContainer, binding_llStatusContainer, tvMessage, tvTime);
    }
    // Turns the failing id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
