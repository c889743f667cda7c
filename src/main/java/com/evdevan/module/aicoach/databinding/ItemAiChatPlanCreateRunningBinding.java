/*
 * Binds the item_ai_chat_plan_create_running layout, whose root is a ConstraintLayout, to sixteen
 * typed child references. Both inflate methods end in bind, and bind can also be called on a view
 * that was inflated elsewhere. bind looks up each child by id in a fixed order and turns the
 * llStatusContainer view into a nested ItemAiStatusLoadBinding. It calls the private constructor
 * only after every lookup has succeeded. The first id that is not found stops the search with a
 * NullPointerException that names that id.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.module.aicoach.widget.TypewriterTextView;
import com.evdevan.xunoversea.mibrofit.base.widget.GradientTextView;

public final class ItemAiChatPlanCreateRunningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCustomize;

  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final TypewriterTextView context;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDays;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivGoal;

  @NonNull
  public final ImageView ivPb;

  @NonNull
  public final View lines;

  /**
   * Holds a nested binding, not a view. It is built from the view found under
   * R.id.llStatusContainer, and the included layout's views are reached through its own fields.
   */
  @NonNull
  public final ItemAiStatusLoadBinding llStatusContainer;

  @NonNull
  public final LinearLayout rowProgress;

  @NonNull
  public final GradientTextView textCard;

  /**
   * Like ivDot2, tvDot1 and tvDot3 are typed as ImageView, so TextView setters do not apply to
   * them.
   */
  @NonNull
  public final ImageView tvDot1;

  @NonNull
  public final ImageView tvDot3;

  private ItemAiChatPlanCreateRunningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCustomize, @NonNull ConstraintLayout cardRoot,
      @NonNull TypewriterTextView context, @NonNull TextView desc, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivDays, @NonNull ImageView ivDistance, @NonNull ImageView ivDot2,
      @NonNull ImageView ivGoal, @NonNull ImageView ivPb, @NonNull View lines,
      @NonNull ItemAiStatusLoadBinding llStatusContainer, @NonNull LinearLayout rowProgress,
      @NonNull GradientTextView textCard, @NonNull ImageView tvDot1, @NonNull ImageView tvDot3) {
    this.rootView = rootView;
    this.btnCustomize = btnCustomize;
    this.cardRoot = cardRoot;
    this.context = context;
    this.desc = desc;
    this.ivAvatar = ivAvatar;
    this.ivDays = ivDays;
    this.ivDistance = ivDistance;
    this.ivDot2 = ivDot2;
    this.ivGoal = ivGoal;
    this.ivPb = ivPb;
    this.lines = lines;
    this.llStatusContainer = llStatusContainer;
    this.rowProgress = rowProgress;
    this.textCard = textCard;
    this.tvDot1 = tvDot1;
    this.tvDot3 = tvDot3;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed so callers can use ConstraintLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no LayoutParams for the root, so the root's XML
   * width and height are not applied until some container assigns params. The view is returned
   * detached.
   */
  @NonNull
  public static ItemAiChatPlanCreateRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatPlanCreateRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent still supplies LayoutParams for the root. Attaching is done by hand below so that
    // this method returns the item root; LayoutInflater would return the parent if it attached.
    View root = inflater.inflate(R.layout.item_ai_chat_plan_create_running, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the sixteen ids, not only one from inflate. rootView is
   * cast to ConstraintLayout only after all lookups pass, so a root of another type fails with a
   * ClassCastException at the very end.
   */
  @NonNull
  public static ItemAiChatPlanCreateRunningBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found. For example, if btnCustomize exists but cardRoot does not, id is
    // R.id.cardRoot when control leaves the block.
    int id;
    // Labeled block: every failed lookup breaks out to the exception below, and only a full pass
    // reaches the return inside it.
    missingId: {
      id = R.id.btnCustomize;
      // findChildViewById returns null when no view under rootView carries the id, and each check
      // in this block handles that case.
      TextView btnCustomize = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomize == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.context;
      TypewriterTextView context = ViewBindings.findChildViewById(rootView, id);
      if (context == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDays;
      ImageView ivDays = ViewBindings.findChildViewById(rootView, id);
      if (ivDays == null) {
        break missingId;
      }

      id = R.id.ivDistance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.ivDot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.ivGoal;
      ImageView ivGoal = ViewBindings.findChildViewById(rootView, id);
      if (ivGoal == null) {
        break missingId;
      }

      id = R.id.ivPb;
      ImageView ivPb = ViewBindings.findChildViewById(rootView, id);
      if (ivPb == null) {
        break missingId;
      }

      id = R.id.lines;
      View lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.llStatusContainer;
      // Looked up as a plain View because it becomes the root of a nested binding. It is handed to
      // ItemAiStatusLoadBinding.bind at once, before rowProgress and the later ids are checked.
      View llStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatusContainer == null) {
        break missingId;
      }
      ItemAiStatusLoadBinding binding_llStatusContainer = ItemAiStatusLoadBinding.bind(llStatusContainer);

      id = R.id.rowProgress;
      LinearLayout rowProgress = ViewBindings.findChildViewById(rootView, id);
      if (rowProgress == null) {
        break missingId;
      }

      // The field textCard is bound to the resource id text_card, so the layout must keep that
      // exact id.
      id = R.id.text_card;
      GradientTextView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      id = R.id.tvDot1;
      ImageView tvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot1 == null) {
        break missingId;
      }

      id = R.id.tvDot3;
      ImageView tvDot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot3 == null) {
        break missingId;
      }

      return new ItemAiChatPlanCreateRunningBinding((ConstraintLayout) rootView, btnCustomize,
          cardRoot, context, desc, ivAvatar, ivDays, ivDistance, ivDot2, ivGoal, ivPb, lines,
          binding_llStatusContainer, rowProgress, textCard, tvDot1, tvDot3);
    }
    // getResourceName yields a string of the form package:id/entry, for example one ending in
    // id/cardRoot in the case above. That string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
