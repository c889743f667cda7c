/*
 * Binds the views of the health-ring long-image share layout into typed fields, so callers avoid
 * repeated id lookups. Callers either use one of the inflate methods or call bind directly on an
 * already inflated root. Both routes end in bind, which looks up every required child and then
 * calls the private constructor. The resulting object holds only these fixed view references and
 * keeps no other state.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.sport.share.R;

/**
 * Immutable holder: every field is final and assigned once in the constructor. Each field is
 * non-null because bind refuses to build an instance when any required view is missing.
 */
public final class SportFragmentShareHealthRingLongImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cardHealthRing;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCompare0;

  @NonNull
  public final ImageView ivCompare1;

  @NonNull
  public final ImageView ivCompare2;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout layoutCompare;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final ImageView layoutHealthRing;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SportFragmentShareHealthRingLongImageBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cardHealthRing, @NonNull ImageView ivAppLogo,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCompare0,
      @NonNull ImageView ivCompare1, @NonNull ImageView ivCompare2, @NonNull ImageView ivQr,
      @NonNull LinearLayout layoutCompare, @NonNull LinearLayout layoutHead,
      @NonNull ImageView layoutHealthRing, @NonNull TextView tvBottomTip, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTip, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.cardHealthRing = cardHealthRing;
    this.ivAppLogo = ivAppLogo;
    this.ivAvatar = ivAvatar;
    this.ivCompare0 = ivCompare0;
    this.ivCompare1 = ivCompare1;
    this.ivCompare2 = ivCompare2;
    this.ivQr = ivQr;
    this.layoutCompare = layoutCompare;
    this.layoutHead = layoutHead;
    this.layoutHealthRing = layoutHealthRing;
    this.tvBottomTip = tvBottomTip;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the narrower NestedScrollView type instead of View, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ parameters are not applied until the caller
   * adds the view to a container.
   */
  @NonNull
  public static SportFragmentShareHealthRingLongImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportFragmentShareHealthRingLongImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with true LayoutInflater would return the
    // parent and bind would then search from the wrong root. Attaching is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.sport_fragment_share_health_ring_long_image, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fifteen required views one at a time in a fixed order and builds the binding only
   * when all of them are found. The first absent view ends the search.
   */
  @NonNull
  public static SportFragmentShareHealthRingLongImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it still names the view that failed.
      id = R.id.card_health_ring;
      LinearLayout cardHealthRing = ViewBindings.findChildViewById(rootView, id);
      if (cardHealthRing == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_compare_0;
      ImageView ivCompare0 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare0 == null) {
        break missingId;
      }

      id = R.id.iv_compare_1;
      ImageView ivCompare1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare1 == null) {
        break missingId;
      }

      id = R.id.iv_compare_2;
      ImageView ivCompare2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare2 == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.layout_compare;
      LinearLayout layoutCompare = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompare == null) {
        break missingId;
      }

      id = R.id.layout_head;
      LinearLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_health_ring;
      ImageView layoutHealthRing = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthRing == null) {
        break missingId;
      }

      id = R.id.tv_bottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reaching this point means every lookup succeeded. The passed view must be a
      // NestedScrollView, otherwise this cast throws a ClassCastException.
      return new SportFragmentShareHealthRingLongImageBinding((NestedScrollView) rootView,
          cardHealthRing, ivAppLogo, ivAvatar, ivCompare0, ivCompare1, ivCompare2, ivQr,
          layoutCompare, layoutHead, layoutHealthRing, tvBottomTip, tvName, tvTime, tvTip,
          viewBottom);
    }
    // Turns the numeric id into its package:type/entry resource name, so the error message points
    // at the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
