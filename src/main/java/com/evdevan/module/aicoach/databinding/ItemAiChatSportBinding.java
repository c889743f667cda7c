/*
 * Binds item_ai_chat_sport, which has a LinearLayout root, to an ImageView, two TextViews and a
 * Space, and all four are required. inflate builds the layout and hands it to bind. bind checks
 * the ids icon_right, item_chat_sport_content, item_chat_sport_desc and space in that order, and
 * throws a NullPointerException naming the first one missing.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;

public final class ItemAiChatSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView itemChatSportContent;

  @NonNull
  public final TextView itemChatSportDesc;

  /**
   * A Space draws nothing, but bind still requires the space id to be present in the layout.
   */
  @NonNull
  public final Space space;

  private ItemAiChatSportBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconRight,
      @NonNull TextView itemChatSportContent, @NonNull TextView itemChatSportDesc,
      @NonNull Space space) {
    this.rootView = rootView;
    this.iconRight = iconRight;
    this.itemChatSportContent = itemChatSportContent;
    this.itemChatSportDesc = itemChatSportDesc;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the item root is what gets returned.
    // attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_ai_chat_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from resource ids, for example iconRight is found under R.id.icon_right, so
   * a layout change must keep the snake-case ids.
   */
  @NonNull
  public static ItemAiChatSportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it pointing at the missing view.
      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.item_chat_sport_content;
      TextView itemChatSportContent = ViewBindings.findChildViewById(rootView, id);
      if (itemChatSportContent == null) {
        break missingId;
      }

      id = R.id.item_chat_sport_desc;
      TextView itemChatSportDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemChatSportDesc == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children were found.
      return new ItemAiChatSportBinding((LinearLayout) rootView, iconRight, itemChatSportContent,
          itemChatSportDesc, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
