/*
 * Holds typed references to the views of the fragment_ai_coach_feature_guide layout, whose root is
 * a LinearLayout. Both inflate methods end in bind, which looks up each required child and passes
 * them all to the private constructor, so bind is the only way an instance is created. After
 * construction every public field and getRoot are non-null and belong to one view tree, so a
 * binding is valid only as long as that tree is.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.GradientTextView;

public final class FragmentAiCoachFeatureGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnTry;

  @NonNull
  public final ImageView ivCenterLogo;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvAiBubble;

  /**
   * The view with id tv_badge must be a GradientTextView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final GradientTextView tvBadge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserBubble;

  private FragmentAiCoachFeatureGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView btnTry, @NonNull ImageView ivCenterLogo, @NonNull View lineDivider,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout top,
      @NonNull TextView tvAiBubble, @NonNull GradientTextView tvBadge, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvUserBubble) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnTry = btnTry;
    this.ivCenterLogo = ivCenterLogo;
    this.lineDivider = lineDivider;
    this.scrollView = scrollView;
    this.top = top;
    this.tvAiBubble = tvAiBubble;
    this.tvBadge = tvBadge;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUserBubble = tvUserBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCoachFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCoachFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters for the
    // root, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_ai_coach_feature_guide, parent, false);
    // A true attachToParent needs a non-null parent, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCoachFeatureGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup so that a break leaves id naming the missing view.
    // Lookups run in field-name order and stop at the first miss: if btn_ok is found but btn_try
    // is not, the message names btn_try even when later views are also absent.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_try;
      TextView btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.iv_center_logo;
      ImageView ivCenterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterLogo == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_ai_bubble;
      TextView tvAiBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvAiBubble == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      GradientTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_bubble;
      TextView tvUserBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBubble == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other type throws ClassCastException
      // here even though every child was found.
      return new FragmentAiCoachFeatureGuideBinding((LinearLayout) rootView, btnOk, btnTry,
          ivCenterLogo, lineDivider, scrollView, top, tvAiBubble, tvBadge, tvDesc, tvTitle,
          tvUserBubble);
    }
    // Reached only by a break; getResourceName gives a readable package:type/entry name for the
    // message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
