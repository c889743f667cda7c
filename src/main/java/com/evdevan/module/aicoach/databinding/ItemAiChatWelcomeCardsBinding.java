/*
 * Binds item_ai_chat_welcome_cards, which has a LinearLayout root, to a GradientTextView and a
 * RecyclerView. inflate hands the new layout to bind. bind finds aiCoach_message and then item,
 * and either builds an instance with both or throws a NullPointerException naming the first
 * missing id.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.GradientTextView;

public final class ItemAiChatWelcomeCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientTextView aiCoachMessage;

  /**
   * The RecyclerView is only located here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView item;

  private ItemAiChatWelcomeCardsBinding(@NonNull LinearLayout rootView,
      @NonNull GradientTextView aiCoachMessage, @NonNull RecyclerView item) {
    this.rootView = rootView;
    this.aiCoachMessage = aiCoachMessage;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatWelcomeCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatWelcomeCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the item root is what bind receives and returns.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ai_chat_welcome_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names come from the ids: aiCoach_message becomes aiCoachMessage, while item keeps its
   * name.
   */
  @NonNull
  public static ItemAiChatWelcomeCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiCoach_message;
      GradientTextView aiCoachMessage = ViewBindings.findChildViewById(rootView, id);
      if (aiCoachMessage == null) {
        break missingId;
      }

      id = R.id.item;
      RecyclerView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      return new ItemAiChatWelcomeCardsBinding((LinearLayout) rootView, aiCoachMessage, item);
    }
    // Reached only through a break, with id set to whichever of the two views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
