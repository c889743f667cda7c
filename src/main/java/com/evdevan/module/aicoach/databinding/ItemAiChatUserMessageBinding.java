/*
 * Binds the item_ai_chat_user_message layout, rooted at a RelativeLayout, to eight required views.
 * The views are two ImageViews, two LinearLayouts, a ProgressBar, a GradientTextView and two
 * TextViews. inflate inflates and delegates to bind. bind finds each view by id in declaration
 * order and builds an instance only when all eight are present. The first absent id ends the
 * search with a NullPointerException whose message carries that id's resource name.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.GradientTextView;

public final class ItemAiChatUserMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpandIcon;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout llExpandContainer;

  @NonNull
  public final LinearLayout llMessageContainer;

  /**
   * A ProgressBar; this binding only holds the reference and sets no progress or visibility.
   */
  @NonNull
  public final ProgressBar pbSending;

  /**
   * Bound to R.id.text_card, the same id that ItemAiChatPlanCreateRunningBinding uses for its
   * textCard. Each binding searches only under its own root, so the shared id does not clash.
   */
  @NonNull
  public final GradientTextView textCard;

  @NonNull
  public final TextView tvExpandText;

  @NonNull
  public final TextView tvMessage;

  private ItemAiChatUserMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpandIcon, @NonNull ImageView ivRetry,
      @NonNull LinearLayout llExpandContainer, @NonNull LinearLayout llMessageContainer,
      @NonNull ProgressBar pbSending, @NonNull GradientTextView textCard,
      @NonNull TextView tvExpandText, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivExpandIcon = ivExpandIcon;
    this.ivRetry = ivRetry;
    this.llExpandContainer = llExpandContainer;
    this.llMessageContainer = llMessageContainer;
    this.pbSending = pbSending;
    this.textCard = textCard;
    this.tvExpandText = tvExpandText;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the item root is returned. A non-null parent still
    // provides LayoutParams, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ai_chat_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view from inflate or one supplied by a caller, such as a recycled item root, as
   * long as all eight ids are under it.
   */
  @NonNull
  public static ItemAiChatUserMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id set to that view's id. For example, a layout lacking
    // pbSending reports R.id.pbSending, and the four later views are not checked.
    missingId: {
      id = R.id.ivExpandIcon;
      ImageView ivExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.llExpandContainer;
      LinearLayout llExpandContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExpandContainer == null) {
        break missingId;
      }

      id = R.id.llMessageContainer;
      LinearLayout llMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContainer == null) {
        break missingId;
      }

      id = R.id.pbSending;
      ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
      if (pbSending == null) {
        break missingId;
      }

      // Resource id text_card maps to the field textCard.
      id = R.id.text_card;
      GradientTextView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      id = R.id.tvExpandText;
      TextView tvExpandText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrong root type surfaces only after every child
      // was found.
      return new ItemAiChatUserMessageBinding((RelativeLayout) rootView, ivExpandIcon, ivRetry,
          llExpandContainer, llMessageContainer, pbSending, textCard, tvExpandText, tvMessage);
    }
    // getResourceName turns the failing id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
