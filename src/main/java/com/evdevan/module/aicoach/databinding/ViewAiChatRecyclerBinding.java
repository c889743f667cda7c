/*
 * Binds the view_ai_chat_recycler layout, a FrameLayout root holding an ImageView and a
 * RecyclerView, to typed fields. The inflate overloads inflate the layout and pass it to bind.
 * bind resolves both children by id and throws an exception naming the first absent one.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;

public final class ViewAiChatRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivScrollToBottom;

  @NonNull
  public final RecyclerView rvChatMessages;

  private ViewAiChatRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivScrollToBottom, @NonNull RecyclerView rvChatMessages) {
    this.rootView = rootView;
    this.ivScrollToBottom = ivScrollToBottom;
    this.rvChatMessages = rvChatMessages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiChatRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiChatRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the parent's layout params and
    // leaves attachment to the caller's flag; that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ai_chat_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiChatRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.ivScrollToBottom;
      ImageView ivScrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollToBottom == null) {
        break missingId;
      }

      // Reached only after ivScrollToBottom was found, so a message naming rvChatMessages means
      // the first child exists.
      id = R.id.rvChatMessages;
      RecyclerView rvChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMessages == null) {
        break missingId;
      }

      return new ViewAiChatRecyclerBinding((FrameLayout) rootView, ivScrollToBottom,
          rvChatMessages);
    }
    // getResourceName would itself throw Resources.NotFoundException if the id were unknown to the
    // resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
