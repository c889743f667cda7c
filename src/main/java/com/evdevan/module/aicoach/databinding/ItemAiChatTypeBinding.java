/*
 * Binds item_ai_chat_type, which has a LinearLayout root, to one TextView and one ImageView.
 * inflate delegates to bind. bind looks up item_chat_type_content and then item_chat_type_icon,
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemAiChatTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChatTypeContent;

  @NonNull
  public final ImageView itemChatTypeIcon;

  private ItemAiChatTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView itemChatTypeContent,
      @NonNull ImageView itemChatTypeIcon) {
    this.rootView = rootView;
    this.itemChatTypeContent = itemChatTypeContent;
    this.itemChatTypeIcon = itemChatTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added by hand, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_chat_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds both ids; the root must also be a LinearLayout for the
   * final cast.
   */
  @NonNull
  public static ItemAiChatTypeBinding bind(@NonNull View rootView) {
    int id;
    // If the content TextView is missing, id is still R.id.item_chat_type_content at the break,
    // and the icon is never looked up.
    missingId: {
      id = R.id.item_chat_type_content;
      TextView itemChatTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTypeContent == null) {
        break missingId;
      }

      id = R.id.item_chat_type_icon;
      ImageView itemChatTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTypeIcon == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null values.
      return new ItemAiChatTypeBinding((LinearLayout) rootView, itemChatTypeContent, itemChatTypeIcon);
    }
    // The message ends with the package:id/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
