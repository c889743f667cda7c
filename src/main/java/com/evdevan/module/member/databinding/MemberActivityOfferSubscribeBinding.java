/*
 * Gives typed access to the views of one inflated screen layout, found once so callers can use the
 * public fields without searching or null checks. Both inflate overloads inflate the resource and
 * pass its root to bind. bind looks up twelve required children in a fixed order and either builds
 * the holder or throws, naming the first id not found. memberOfferRoot is the root itself, cast to
 * ConstraintLayout, so it and getRoot return the same object.
 */
package com.evdevan.module.member.databinding;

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

import com.evdevan.module.member.R;

/**
 * All fields are final and assigned once by the private constructor, which only bind calls.
 */
public final class MemberActivityOfferSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTrialLogo;

  @NonNull
  public final ConstraintLayout layoutTrialInfo;

  @NonNull
  public final ConstraintLayout memberOfferContent;

  /**
   * Not looked up by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final ConstraintLayout memberOfferRoot;

  @NonNull
  public final TextView tvOfferDisclaimer;

  @NonNull
  public final TextView tvSubscribeTitle;

  @NonNull
  public final TextView tvTrialSubtitle;

  @NonNull
  public final TextView tvTrialTitle;

  @NonNull
  public final TextView tvTrialUsesLabel;

  @NonNull
  public final TextView tvTrialUsesValue;

  @NonNull
  public final TextView tvTrialValidLabel;

  @NonNull
  public final TextView tvTrialValidValue;

  private MemberActivityOfferSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTrialLogo,
      @NonNull ConstraintLayout layoutTrialInfo, @NonNull ConstraintLayout memberOfferContent,
      @NonNull ConstraintLayout memberOfferRoot, @NonNull TextView tvOfferDisclaimer,
      @NonNull TextView tvSubscribeTitle, @NonNull TextView tvTrialSubtitle,
      @NonNull TextView tvTrialTitle, @NonNull TextView tvTrialUsesLabel,
      @NonNull TextView tvTrialUsesValue, @NonNull TextView tvTrialValidLabel,
      @NonNull TextView tvTrialValidValue) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTrialLogo = ivTrialLogo;
    this.layoutTrialInfo = layoutTrialInfo;
    this.memberOfferContent = memberOfferContent;
    this.memberOfferRoot = memberOfferRoot;
    this.tvOfferDisclaimer = tvOfferDisclaimer;
    this.tvSubscribeTitle = tvSubscribeTitle;
    this.tvTrialSubtitle = tvTrialSubtitle;
    this.tvTrialTitle = tvTrialTitle;
    this.tvTrialUsesLabel = tvTrialUsesLabel;
    this.tvTrialUsesValue = tvTrialUsesValue;
    this.tvTrialValidLabel = tvTrialValidLabel;
    this.tvTrialValidValue = tvTrialValidValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityOfferSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityOfferSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false, so the inflated root rather than
    // parent reaches bind.
    View root = inflater.inflate(R.layout.member_activity_offer_subscribe, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityOfferSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      // findChildViewById looks only beneath rootView and returns null if no descendant has this
      // id. id is set before each lookup so a break reports this view.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTrialLogo;
      ImageView ivTrialLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTrialLogo == null) {
        break missingId;
      }

      id = R.id.layoutTrialInfo;
      ConstraintLayout layoutTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrialInfo == null) {
        break missingId;
      }

      id = R.id.memberOfferContent;
      ConstraintLayout memberOfferContent = ViewBindings.findChildViewById(rootView, id);
      if (memberOfferContent == null) {
        break missingId;
      }

      // The root stands in for this view, so no lookup runs and id is left unchanged. A root that
      // is not a ConstraintLayout throws ClassCastException here, before the later children are
      // checked.
      ConstraintLayout memberOfferRoot = (ConstraintLayout) rootView;

      id = R.id.tvOfferDisclaimer;
      TextView tvOfferDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvSubscribeTitle;
      TextView tvSubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.tvTrialSubtitle;
      TextView tvTrialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTrialTitle;
      TextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      id = R.id.tvTrialUsesLabel;
      TextView tvTrialUsesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialUsesLabel == null) {
        break missingId;
      }

      id = R.id.tvTrialUsesValue;
      TextView tvTrialUsesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialUsesValue == null) {
        break missingId;
      }

      id = R.id.tvTrialValidLabel;
      TextView tvTrialValidLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialValidLabel == null) {
        break missingId;
      }

      id = R.id.tvTrialValidValue;
      TextView tvTrialValidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialValidValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast root serves both as rootView and
      // as memberOfferRoot.
      return new MemberActivityOfferSubscribeBinding((ConstraintLayout) rootView, ivClose,
          ivTrialLogo, layoutTrialInfo, memberOfferContent, memberOfferRoot, tvOfferDisclaimer,
          tvSubscribeTitle, tvTrialSubtitle, tvTrialTitle, tvTrialUsesLabel, tvTrialUsesValue,
          tvTrialValidLabel, tvTrialValidValue);
    }
    // Only the earliest missing view in check order is named. For example, if ivTrialLogo and
    // tvTrialTitle are both absent, the message ends in id/ivTrialLogo, in the package:type/entry
    // form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
