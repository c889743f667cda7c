/*
 * Binds the item_ai_coach_birthday_card layout to typed fields: a FrameLayout root, a card_root
 * ConstraintLayout, two AspectRatioImageViews from the app's base widgets, and the avatar, decor,
 * divider and text views. Callers get an instance either by inflating through the inflate
 * overloads or by calling bind on an already inflated root. bind requires all eight child ids to
 * be found before it builds the object, so callers never need to null-check the fields.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.AspectRatioImageView;

public final class ItemAiCoachBirthdayCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final ImageView coachAvatar;

  /**
   * Held as a plain View, so a view of any class under R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * If a view of another class sits under iv_birthday, bind fails with a ClassCastException at the
   * assignment rather than with the missing-view error.
   */
  @NonNull
  public final AspectRatioImageView ivBirthday;

  @NonNull
  public final ImageView ivDecor;

  @NonNull
  public final AspectRatioImageView ivHappy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemAiCoachBirthdayCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardRoot, @NonNull ImageView coachAvatar, @NonNull View divider,
      @NonNull AspectRatioImageView ivBirthday, @NonNull ImageView ivDecor,
      @NonNull AspectRatioImageView ivHappy, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.coachAvatar = coachAvatar;
    this.divider = divider;
    this.ivBirthday = ivBirthday;
    this.ivDecor = ivDecor;
    this.ivHappy = ivHappy;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCoachBirthdayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCoachBirthdayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_ai_coach_birthday_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCoachBirthdayCardBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Order matters for the error. If card_root is present but coachAvatar is absent, the break
    // leaves id equal to R.id.coachAvatar, and the six lookups after it do not run.
    missingId: {
      id = R.id.card_root;
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.coachAvatar;
      ImageView coachAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coachAvatar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_birthday;
      AspectRatioImageView ivBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthday == null) {
        break missingId;
      }

      id = R.id.iv_decor;
      ImageView ivDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivDecor == null) {
        break missingId;
      }

      id = R.id.iv_happy;
      AspectRatioImageView ivHappy = ViewBindings.findChildViewById(rootView, id);
      if (ivHappy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's outermost element must be one.
      return new ItemAiCoachBirthdayCardBinding((FrameLayout) rootView, cardRoot, coachAvatar,
          divider, ivBirthday, ivDecor, ivHappy, tvContent, tvTitle);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
