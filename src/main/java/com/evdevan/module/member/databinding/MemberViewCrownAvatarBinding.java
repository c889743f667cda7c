/*
 * Binds a crown-framed avatar whose views are inflated straight into a caller-supplied parent, so
 * the parent itself becomes the binding's root. inflate adds the layout to the parent and then
 * binds against that parent, finding the avatar image and the crown frame among its children.
 */
package com.evdevan.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.member.R;

/**
 * 头像 + 皇冠框；布局直接挂到父容器上，父容器即根。
 */
public final class MemberViewCrownAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCrownFrame;

  private MemberViewCrownAvatarBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCrownFrame) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCrownFrame = ivCrownFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberViewCrownAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is added into it and then used as the root. The
    // explicit check fails with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.member_view_crown_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberViewCrownAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCrownFrame;
      ImageView ivCrownFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivCrownFrame == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works as the root.
      return new MemberViewCrownAvatarBinding(rootView, ivAvatar, ivCrownFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
