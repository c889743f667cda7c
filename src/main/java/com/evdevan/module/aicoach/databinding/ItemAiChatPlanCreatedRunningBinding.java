/*
 * Binds the item_ai_chat_plan_created_running layout, rooted at a RelativeLayout, to two nested
 * bindings and three views. inflate inflates the layout and passes it to bind. bind looks up
 * llActionBar, llStatusContainer, trainingPlanWeekView, tvMessage and vLine in that order, and
 * wraps the first two in ItemAiActionBarBinding and ItemAiStatusLoadBinding as soon as each is
 * found. An instance exists only after all five ids resolve; otherwise a NullPointerException
 * names the first one missing.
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
import com.evdevan.module.aicoach.widget.reportview.TrainingPlanWeekView;

public final class ItemAiChatPlanCreatedRunningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view under R.id.llActionBar, not the view itself.
   */
  @NonNull
  public final ItemAiActionBarBinding llActionBar;

  @NonNull
  public final ItemAiStatusLoadBinding llStatusContainer;

  @NonNull
  public final TrainingPlanWeekView trainingPlanWeekView;

  @NonNull
  public final TypewriterTextView tvMessage;

  /**
   * Typed as plain View, so any view class in the layout under the vLine id satisfies bind.
   */
  @NonNull
  public final View vLine;

  private ItemAiChatPlanCreatedRunningBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAiActionBarBinding llActionBar,
      @NonNull ItemAiStatusLoadBinding llStatusContainer,
      @NonNull TrainingPlanWeekView trainingPlanWeekView, @NonNull TypewriterTextView tvMessage,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.llActionBar = llActionBar;
    this.llStatusContainer = llStatusContainer;
    this.trainingPlanWeekView = trainingPlanWeekView;
    this.tvMessage = tvMessage;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatPlanCreatedRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatPlanCreatedRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so this method returns the item root. A non-null parent still
    // supplies LayoutParams, and attachToParent true needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_ai_chat_plan_created_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to RelativeLayout only after all five lookups succeed, and getRoot returns it
   * with that type.
   */
  @NonNull
  public static ItemAiChatPlanCreatedRunningBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If trainingPlanWeekView is absent, the break leaves id at
    // R.id.trainingPlanWeekView, and the message below names it.
    missingId: {
      id = R.id.llActionBar;
      View llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }
      // Built before the next lookup, so the nested bind runs even when a later id turns out to be
      // missing.
      ItemAiActionBarBinding binding_llActionBar = ItemAiActionBarBinding.bind(llActionBar);

      id = R.id.llStatusContainer;
      View llStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatusContainer == null) {
        break missingId;
      }
      ItemAiStatusLoadBinding binding_llStatusContainer = ItemAiStatusLoadBinding.bind(llStatusContainer);

      id = R.id.trainingPlanWeekView;
      TrainingPlanWeekView trainingPlanWeekView = ViewBindings.findChildViewById(rootView, id);
      if (trainingPlanWeekView == null) {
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

      return new ItemAiChatPlanCreatedRunningBinding((RelativeLayout) rootView,
          binding_llActionBar, binding_llStatusContainer, trainingPlanWeekView, tvMessage, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
