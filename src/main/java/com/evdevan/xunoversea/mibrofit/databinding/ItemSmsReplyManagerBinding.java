/*
 * Inflates item_sms_reply_manager and binds its ConstraintLayout root with two ImageViews and a
 * TextView found under it. llMain is not searched for like the other children: bind casts the root
 * itself, so llMain and getRoot() return the same view. bind checks iv_delete, iv_drag and tv_sms
 * in that order and throws naming the first that is absent.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemSmsReplyManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDrag;

  /**
   * Same object as rootView; see the cast in bind.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final TextView tvSms;

  private ItemSmsReplyManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDrag, @NonNull ConstraintLayout llMain,
      @NonNull TextView tvSms) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDrag = ivDrag;
    this.llMain = llMain;
    this.tvSms = tvSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmsReplyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmsReplyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sms_reply_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmsReplyManagerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      // llMain is the root, so no id lookup or missing-id break applies to it. A root that is not
      // a ConstraintLayout fails here with ClassCastException before tv_sms is checked.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.tv_sms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      return new ItemSmsReplyManagerBinding((ConstraintLayout) rootView, ivDelete, ivDrag, llMain,
          tvSms);
    }
    // Only the three looked-up ids can reach this point; llMain never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
