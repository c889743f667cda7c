/*
 * Binds the item_ai_chat_lock_card layout, a LinearLayout root whose eight required children
 * include an inner LinearLayout, text views, an image and two included sections wrapped in their
 * own bindings. bind searches them in a fixed order and delegates each included section to
 * ItemAiActionBarBinding.bind or ItemAiStatusLoadBinding.bind as soon as its root is found. It
 * returns an instance only when every search and nested bind has succeeded; otherwise an exception
 * names the id that failed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.module.aicoach.widget.TypewriterTextView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemAiChatLockCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLockCta;

  @NonNull
  public final ImageView ivLockLogo;

  @NonNull
  public final LinearLayout layoutLockCard;

  @NonNull
  public final ItemAiActionBarBinding llActionBar;

  @NonNull
  public final ItemAiStatusLoadBinding llStatusContainer;

  @NonNull
  public final TextView tvLockDesc;

  @NonNull
  public final FontTextView tvLockTitle;

  @NonNull
  public final TypewriterTextView tvMessage;

  /**
   * Private; only bind calls it, after every argument has been checked for null or produced by a
   * nested bind.
   */
  private ItemAiChatLockCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLockCta,
      @NonNull ImageView ivLockLogo, @NonNull LinearLayout layoutLockCard,
      @NonNull ItemAiActionBarBinding llActionBar,
      @NonNull ItemAiStatusLoadBinding llStatusContainer, @NonNull TextView tvLockDesc,
      @NonNull FontTextView tvLockTitle, @NonNull TypewriterTextView tvMessage) {
    this.rootView = rootView;
    this.btnLockCta = btnLockCta;
    this.ivLockLogo = ivLockLogo;
    this.layoutLockCard = layoutLockCard;
    this.llActionBar = llActionBar;
    this.llStatusContainer = llStatusContainer;
    this.tvLockDesc = tvLockDesc;
    this.tvLockTitle = tvLockTitle;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatLockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatLockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns the inflated LinearLayout itself, which bind later
    // casts; attaching, when asked, is done by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_ai_chat_lock_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatLockCardBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: btnLockCta, ivLockLogo, layoutLockCard, llActionBar, llStatusContainer,
    // tvLockDesc, tvLockTitle, tvMessage; id always holds the one currently being searched.
    missingId: {
      id = R.id.btnLockCta;
      TextView btnLockCta = ViewBindings.findChildViewById(rootView, id);
      if (btnLockCta == null) {
        break missingId;
      }

      id = R.id.ivLockLogo;
      ImageView ivLockLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLockLogo == null) {
        break missingId;
      }

      id = R.id.layoutLockCard;
      LinearLayout layoutLockCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockCard == null) {
        break missingId;
      }

      id = R.id.llActionBar;
      View llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }
      // If the action bar lacks one of its own four ids, the exception comes from
      // ItemAiActionBarBinding.bind and the last four outer ids are never searched.
      ItemAiActionBarBinding binding_llActionBar = ItemAiActionBarBinding.bind(llActionBar);

      id = R.id.llStatusContainer;
      View llStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatusContainer == null) {
        break missingId;
      }
      ItemAiStatusLoadBinding binding_llStatusContainer = ItemAiStatusLoadBinding.bind(llStatusContainer);

      id = R.id.tvLockDesc;
      TextView tvLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLockDesc == null) {
        break missingId;
      }

      id = R.id.tvLockTitle;
      FontTextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TypewriterTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, the type getRoot returns; layoutLockCard is a
      // separate LinearLayout found among the root's children.
      return new ItemAiChatLockCardBinding((LinearLayout) rootView, btnLockCta, ivLockLogo,
          layoutLockCard, binding_llActionBar, binding_llStatusContainer, tvLockDesc, tvLockTitle,
          tvMessage);
    }
    // Example: a layout lacking only tvMessage passes seven checks and both nested binds, then
    // reaches here with id equal to R.id.tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
