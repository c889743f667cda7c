/*
 * Holds typed references to the views of the item_ai_guide_part_coach layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which finds each required child by id
 * and throws as soon as one is absent. The resulting object exposes the children as public final
 * fields and the root through getRoot, so one lookup pass serves every later access.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;
import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * there and is non-null when bind returns.
 */
public final class ItemAiGuidePartCoachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiCoachSlogan;

  @NonNull
  public final LabelsView aiLab;

  @NonNull
  public final TextView config;

  @NonNull
  public final DiscreteScrollView disableScroll;

  @NonNull
  public final LinearLayout flyConfig;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView ivConfig;

  @NonNull
  public final TextView tvSwitchAfterPlus;

  @NonNull
  public final TextView tvToBeUnlocked;

  @NonNull
  public final TextView twoDesc;

  @NonNull
  public final FontTextView twoTitle;

  private ItemAiGuidePartCoachBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aiCoachSlogan, @NonNull LabelsView aiLab, @NonNull TextView config,
      @NonNull DiscreteScrollView disableScroll, @NonNull LinearLayout flyConfig,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull ImageView ivConfig,
      @NonNull TextView tvSwitchAfterPlus, @NonNull TextView tvToBeUnlocked,
      @NonNull TextView twoDesc, @NonNull FontTextView twoTitle) {
    this.rootView = rootView;
    this.aiCoachSlogan = aiCoachSlogan;
    this.aiLab = aiLab;
    this.config = config;
    this.disableScroll = disableScroll;
    this.flyConfig = flyConfig;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.ivConfig = ivConfig;
    this.tvSwitchAfterPlus = tvSwitchAfterPlus;
    this.tvToBeUnlocked = tvToBeUnlocked;
    this.twoDesc = twoDesc;
    this.twoTitle = twoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGuidePartCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGuidePartCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit that parent; attach is
    // false here so the view is not added twice when the flag below is true.
    View root = inflater.inflate(R.layout.item_ai_guide_part_coach, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws
      // NullPointerException; the one-argument inflate passes null and false, so it never reaches
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGuidePartCoachBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // constructor, so only one missing view is reported even when several are absent. At that
    // point id still holds the value of the failed lookup.
    missingId: {
      id = R.id.ai_coach_slogan;
      // findChildViewById searches the children of rootView, so the root's own id is never
      // matched; a root that is not a ViewGroup yields null and ends binding at this first lookup.
      TextView aiCoachSlogan = ViewBindings.findChildViewById(rootView, id);
      if (aiCoachSlogan == null) {
        break missingId;
      }

      id = R.id.aiLab;
      LabelsView aiLab = ViewBindings.findChildViewById(rootView, id);
      if (aiLab == null) {
        break missingId;
      }

      id = R.id.config;
      TextView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.disableScroll;
      DiscreteScrollView disableScroll = ViewBindings.findChildViewById(rootView, id);
      if (disableScroll == null) {
        break missingId;
      }

      id = R.id.flyConfig;
      LinearLayout flyConfig = ViewBindings.findChildViewById(rootView, id);
      if (flyConfig == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.iv_config;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = R.id.tvSwitchAfterPlus;
      TextView tvSwitchAfterPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAfterPlus == null) {
        break missingId;
      }

      id = R.id.tvToBeUnlocked;
      TextView tvToBeUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvToBeUnlocked == null) {
        break missingId;
      }

      id = R.id.two_desc;
      TextView twoDesc = ViewBindings.findChildViewById(rootView, id);
      if (twoDesc == null) {
        break missingId;
      }

      id = R.id.two_title;
      FontTextView twoTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
      // when all twelve children were found.
      return new ItemAiGuidePartCoachBinding((RelativeLayout) rootView, aiCoachSlogan, aiLab,
          config, disableScroll, flyConfig, iconLeft, iconRight, ivConfig, tvSwitchAfterPlus,
          tvToBeUnlocked, twoDesc, twoTitle);
    }
    // Reached only after a break. The numeric id becomes its resource name, so a missing config
    // view is reported by a name ending in id/config.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
