/*
 * Maps the item_contact layout to typed fields: three image views, two text views, an inner
 * LinearLayout found by id, and the root itself. inflate inflates the layout and delegates to
 * bind. bind checks the required ids in order and throws a NullPointerException naming the first
 * one absent. llMain is the root itself, so its field and the private root refer to one object.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivDraggable;

  @NonNull
  public final ImageView ivSos;

  @NonNull
  public final LinearLayout llContact;

  /**
   * Alias of the root view, produced by a cast in bind, distinct from llContact, which is a child
   * found by id.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private constructor used only by bind, after all six child lookups have succeeded.
   */
  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivDraggable, @NonNull ImageView ivSos, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llMain, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivDraggable = ivDraggable;
    this.ivSos = ivSos;
    this.llContact = llContact;
    this.llMain = llMain;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater, so the value passed to bind is always the layout
    // root.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it identifies the child that was not
    // found.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_draggable;
      ImageView ivDraggable = ViewBindings.findChildViewById(rootView, id);
      if (ivDraggable == null) {
        break missingId;
      }

      id = R.id.iv_sos;
      ImageView ivSos = ViewBindings.findChildViewById(rootView, id);
      if (ivSos == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      // This cast sits between lookups. Missing iv_del, iv_draggable, iv_sos or ll_contact is
      // reported before a wrong root type, while a missing tv_name or tv_phone is reported only
      // after the cast succeeds.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, ivDel, ivDraggable, ivSos, llContact,
          llMain, tvName, tvPhone);
    }
    // Only reached via a break. It names the missing view's resource in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
