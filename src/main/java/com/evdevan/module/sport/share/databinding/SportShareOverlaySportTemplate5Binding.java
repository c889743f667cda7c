/*
 * Holds typed references to the views of the sport_share_overlay_sport_template_5 layout: a
 * ConstraintLayout root containing a card container, a logo, a SportTemplate5MediaClipLayout, a
 * SingleMediaSlotView and three TextViews. inflate builds the layout and delegates to bind, which
 * resolves all seven children by id in a fixed order and then constructs the binding. The first
 * absent view stops the lookups and raises an exception that names it.
 */
package com.evdevan.module.sport.share.databinding;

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

import com.evdevan.module.sport.share.R;
import com.evdevan.module.sport.share.widget.SportTemplate5MediaClipLayout;
import com.evdevan.module.sport.view.SingleMediaSlotView;

public final class SportShareOverlaySportTemplate5Binding implements ViewBinding {
  /**
   * Cast from the argument of bind, so that view must be a ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainerTemplate5;

  @NonNull
  public final ImageView ivShareTemplate5Logo;

  @NonNull
  public final SportTemplate5MediaClipLayout mediaSlotClipContainerTemplate5;

  @NonNull
  public final SingleMediaSlotView singleMediaSlotTemplate5;

  @NonNull
  public final TextView tvShareTemplate5DistanceUnit;

  @NonNull
  public final TextView tvShareTemplate5DistanceValue;

  @NonNull
  public final TextView tvShareTemplate5SportType;

  /**
   * Private; bind supplies each argument only after its lookup returned non-null.
   */
  private SportShareOverlaySportTemplate5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContainerTemplate5, @NonNull ImageView ivShareTemplate5Logo,
      @NonNull SportTemplate5MediaClipLayout mediaSlotClipContainerTemplate5,
      @NonNull SingleMediaSlotView singleMediaSlotTemplate5,
      @NonNull TextView tvShareTemplate5DistanceUnit,
      @NonNull TextView tvShareTemplate5DistanceValue,
      @NonNull TextView tvShareTemplate5SportType) {
    this.rootView = rootView;
    this.cardContainerTemplate5 = cardContainerTemplate5;
    this.ivShareTemplate5Logo = ivShareTemplate5Logo;
    this.mediaSlotClipContainerTemplate5 = mediaSlotClipContainerTemplate5;
    this.singleMediaSlotTemplate5 = singleMediaSlotTemplate5;
    this.tvShareTemplate5DistanceUnit = tvShareTemplate5DistanceUnit;
    this.tvShareTemplate5DistanceValue = tvShareTemplate5DistanceValue;
    this.tvShareTemplate5SportType = tvShareTemplate5SportType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportShareOverlaySportTemplate5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent would reach addView, so parent is required in that
   * case.
   */
  @NonNull
  public static SportShareOverlaySportTemplate5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching goes through addView, so the returned view is the
    // inflated root, not parent.
    View root = inflater.inflate(R.layout.sport_share_overlay_sport_template_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportShareOverlaySportTemplate5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_container_template5;
      ConstraintLayout cardContainerTemplate5 = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerTemplate5 == null) {
        break missingId;
      }

      id = R.id.ivShareTemplate5Logo;
      ImageView ivShareTemplate5Logo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate5Logo == null) {
        break missingId;
      }

      // The clip layout and the media slot are looked up independently under the root, so bind
      // only requires that both ids exist, not that the slot sits inside the clip layout.
      id = R.id.media_slot_clip_container_template5;
      SportTemplate5MediaClipLayout mediaSlotClipContainerTemplate5 = ViewBindings.findChildViewById(rootView, id);
      if (mediaSlotClipContainerTemplate5 == null) {
        break missingId;
      }

      id = R.id.single_media_slot_template5;
      SingleMediaSlotView singleMediaSlotTemplate5 = ViewBindings.findChildViewById(rootView, id);
      if (singleMediaSlotTemplate5 == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate5DistanceUnit;
      TextView tvShareTemplate5DistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate5DistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate5DistanceValue;
      TextView tvShareTemplate5DistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate5DistanceValue == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate5SportType;
      TextView tvShareTemplate5SportType = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate5SportType == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the three TextViews share a type, so their
      // order must match the constructor's parameters.
      return new SportShareOverlaySportTemplate5Binding((ConstraintLayout) rootView,
          cardContainerTemplate5, ivShareTemplate5Logo, mediaSlotClipContainerTemplate5,
          singleMediaSlotTemplate5, tvShareTemplate5DistanceUnit, tvShareTemplate5DistanceValue,
          tvShareTemplate5SportType);
    }
    // For example, a layout lacking tvShareTemplate5SportType passes the first six lookups and
    // reports that id, the last one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
