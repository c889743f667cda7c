/*
 * Binds the item_ai_chat_edit layout, a RelativeLayout root holding an EditText, two ImageViews, a
 * LinearLayout and a GradientTextView, to public fields. As in the sibling bindings, inflate
 * funnels into bind, and bind either fills all five fields or throws naming the first id it could
 * not find.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.GradientTextView;

public final class ItemAiChatEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final GradientTextView textCard;

  private ItemAiChatEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSend,
      @NonNull EditText etInput, @NonNull ImageView icon, @NonNull LinearLayout lyEdit,
      @NonNull GradientTextView textCard) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.icon = icon;
    this.lyEdit = lyEdit;
    this.textCard = textCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the value handed to bind is the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_ai_chat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnSend, etInput, icon, ly_edit, text_card; only the first missing one is
    // reported.
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.icon;
      // R.id.icon is also used by ItemAiChatFunctionBinding, where the view is a RoundedImageView;
      // the search here is limited to this root's children.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The resource ids ly_edit and text_card use underscores while the fields are lyEdit and
      // textCard, so error messages show the underscore form.
      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.text_card;
      GradientTextView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      return new ItemAiChatEditBinding((RelativeLayout) rootView, btnSend, etInput, icon, lyEdit,
          textCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
