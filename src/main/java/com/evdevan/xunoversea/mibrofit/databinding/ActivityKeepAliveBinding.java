/*
 * Binds the layout R.layout.activity_keep_alive, whose root is a ConstraintLayout, to twenty-three
 * view fields: six ConstraintLayouts, one LinearLayout, six ImageViews and ten TextViews. inflate
 * builds the view tree and hands its root to bind. bind checks each id under the root in field
 * order and returns a binding only when all are present. Any absence ends in a
 * NullPointerException naming the first missing id, so holders of a binding can use every field
 * without null checks. getRoot supplies the view to set as content.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityKeepAliveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names match the layout ids. The declared class of each field must match the class in the
   * layout, since bind's lookups cast to it.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clBattery;

  /**
   * clCenter is held as a LinearLayout, unlike the other cl fields, so the layout must declare it
   * that way.
   */
  @NonNull
  public final LinearLayout clCenter;

  @NonNull
  public final ConstraintLayout clClear;

  @NonNull
  public final ConstraintLayout clGps;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBatter;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivPhoneTypeRight;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvBottomTipTitle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPhoneType;

  @NonNull
  public final TextView tvPhoneTypeTip;

  @NonNull
  public final TextView tvPhoneTypeTip2;

  /**
   * Only stores references and changes no view state. It is private, so instances come only from
   * bind.
   */
  private ActivityKeepAliveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clBattery,
      @NonNull LinearLayout clCenter, @NonNull ConstraintLayout clClear,
      @NonNull ConstraintLayout clGps, @NonNull ConstraintLayout clNotice,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivBackground,
      @NonNull ImageView ivBatter, @NonNull ImageView ivClear, @NonNull ImageView ivGps,
      @NonNull ImageView ivNotice, @NonNull ImageView ivPhoneTypeRight,
      @NonNull TextView tvBackground, @NonNull TextView tvBattery, @NonNull TextView tvBottomTip,
      @NonNull TextView tvBottomTipTitle, @NonNull TextView tvClear, @NonNull TextView tvGps,
      @NonNull TextView tvNotice, @NonNull TextView tvPhoneType, @NonNull TextView tvPhoneTypeTip,
      @NonNull TextView tvPhoneTypeTip2) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clBattery = clBattery;
    this.clCenter = clCenter;
    this.clClear = clClear;
    this.clGps = clGps;
    this.clNotice = clNotice;
    this.clTop = clTop;
    this.ivBackground = ivBackground;
    this.ivBatter = ivBatter;
    this.ivClear = ivClear;
    this.ivGps = ivGps;
    this.ivNotice = ivNotice;
    this.ivPhoneTypeRight = ivPhoneTypeRight;
    this.tvBackground = tvBackground;
    this.tvBattery = tvBattery;
    this.tvBottomTip = tvBottomTip;
    this.tvBottomTipTitle = tvBottomTipTitle;
    this.tvClear = tvClear;
    this.tvGps = tvGps;
    this.tvNotice = tvNotice;
    this.tvPhoneType = tvPhoneType;
    this.tvPhoneTypeTip = tvPhoneTypeTip;
    this.tvPhoneTypeTip2 = tvPhoneTypeTip2;
  }

  /**
   * Covariant override: callers get the ConstraintLayout root without casting from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeepAliveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeepAliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done afterwards by addView, so the
    // returned root is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_keep_alive, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeepAliveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is overwritten before each of the twenty-three lookups, so at any break it names
      // exactly the view that was not found.
      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.clBattery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      // A clCenter that exists but is not a LinearLayout throws ClassCastException at this
      // assignment rather than taking the missing-id path.
      id = R.id.clCenter;
      LinearLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.clClear;
      ConstraintLayout clClear = ViewBindings.findChildViewById(rootView, id);
      if (clClear == null) {
        break missingId;
      }

      id = R.id.clGps;
      ConstraintLayout clGps = ViewBindings.findChildViewById(rootView, id);
      if (clGps == null) {
        break missingId;
      }

      id = R.id.clNotice;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBatter;
      ImageView ivBatter = ViewBindings.findChildViewById(rootView, id);
      if (ivBatter == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivGps;
      ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivPhoneTypeRight;
      ImageView ivPhoneTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneTypeRight == null) {
        break missingId;
      }

      // Example: if only tvBackground is absent, lookups stop here and the nine after it are
      // skipped. The message then ends in id/tvBackground.
      id = R.id.tvBackground;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvBottomTipTitle;
      TextView tvBottomTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTipTitle == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvGps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvPhoneType;
      TextView tvPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneType == null) {
        break missingId;
      }

      id = R.id.tvPhoneTypeTip;
      TextView tvPhoneTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTypeTip == null) {
        break missingId;
      }

      id = R.id.tvPhoneTypeTip2;
      TextView tvPhoneTypeTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTypeTip2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is another class. Reaching this line means
      // all twenty-three lookups returned views.
      return new ActivityKeepAliveBinding((ConstraintLayout) rootView, clBackground, clBattery,
          clCenter, clClear, clGps, clNotice, clTop, ivBackground, ivBatter, ivClear, ivGps,
          ivNotice, ivPhoneTypeRight, tvBackground, tvBattery, tvBottomTip, tvBottomTipTitle,
          tvClear, tvGps, tvNotice, tvPhoneType, tvPhoneTypeTip, tvPhoneTypeTip2);
    }
    // Reached only through a break. getResourceName turns id into package:id/entry text, and the
    // NullPointerException carries it as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
