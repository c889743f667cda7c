/*
 * Maps the item_ai_coach_info layout onto four typed child fields under a FrameLayout root: a
 * coach image, a lock-badge LinearLayout and two FontTextViews. Instances exist only after bind
 * has found every one of those ids under the root, whether bind is called directly or reached from
 * an inflate overload.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemAiCoachInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icAiCoach;

  @NonNull
  public final LinearLayout layoutCoachLockBadge;

  /**
   * 教练
   */
  @NonNull
  public final FontTextView tvAiCoachName;

  /**
   * Like tvAiCoachName, this must be the app's FontTextView; a different view class here makes
   * bind throw a ClassCastException.
   */
  @NonNull
  public final FontTextView tvCoachPlusExclusive;

  private ItemAiCoachInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView icAiCoach,
      @NonNull LinearLayout layoutCoachLockBadge, @NonNull FontTextView tvAiCoachName,
      @NonNull FontTextView tvCoachPlusExclusive) {
    this.rootView = rootView;
    this.icAiCoach = icAiCoach;
    this.layoutCoachLockBadge = layoutCoachLockBadge;
    this.tvAiCoachName = tvAiCoachName;
    this.tvCoachPlusExclusive = tvCoachPlusExclusive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCoachInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCoachInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent set to true requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.item_ai_coach_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCoachInfoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // The four ids are checked in declaration order. A missing layoutCoachLockBadge, for instance,
    // stops the search with id set to R.id.layoutCoachLockBadge.
    missingId: {
      id = R.id.ic_ai_coach;
      ImageView icAiCoach = ViewBindings.findChildViewById(rootView, id);
      if (icAiCoach == null) {
        break missingId;
      }

      id = R.id.layoutCoachLockBadge;
      LinearLayout layoutCoachLockBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoachLockBadge == null) {
        break missingId;
      }

      id = R.id.tv_ai_coach_name;
      FontTextView tvAiCoachName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCoachName == null) {
        break missingId;
      }

      id = R.id.tvCoachPlusExclusive;
      FontTextView tvCoachPlusExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachPlusExclusive == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a FrameLayout.
      return new ItemAiCoachInfoBinding((FrameLayout) rootView, icAiCoach, layoutCoachLockBadge,
          tvAiCoachName, tvCoachPlusExclusive);
    }
    // The failing id is converted to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
