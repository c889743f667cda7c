/*
 * Holds typed references to the views of the sport_share_overlay_sport_template_4 layout. Its root
 * is a ConstraintLayout holding a card container, logo and paperclip images, a FrameLayout anchor,
 * a SingleMediaSlotView, a plain View and three TextViews. Both inflate overloads end in bind,
 * which finds all nine children by id and throws at the first one missing. A constructed binding
 * therefore never has an absent view.
 */
package com.evdevan.module.sport.share.databinding;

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

import com.evdevan.module.sport.share.R;
import com.evdevan.module.sport.view.SingleMediaSlotView;

public final class SportShareOverlaySportTemplate4Binding implements ViewBinding {
  /**
   * Cast from the argument of bind; a root that is not a ConstraintLayout fails with
   * ClassCastException only after all nine lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainerTemplate4;

  @NonNull
  public final ImageView ivShareTemplate4Logo;

  @NonNull
  public final ImageView ivShareTemplate4Paperclip;

  @NonNull
  public final FrameLayout paperclipAnchorTemplate4;

  @NonNull
  public final SingleMediaSlotView singleMediaSlotTemplate4;

  /**
   * Typed as plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View tiltedBackgroundTemplate4;

  @NonNull
  public final TextView tvShareTemplate4DistanceUnit;

  @NonNull
  public final TextView tvShareTemplate4DistanceValue;

  @NonNull
  public final TextView tvShareTemplate4SportType;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private SportShareOverlaySportTemplate4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContainerTemplate4, @NonNull ImageView ivShareTemplate4Logo,
      @NonNull ImageView ivShareTemplate4Paperclip, @NonNull FrameLayout paperclipAnchorTemplate4,
      @NonNull SingleMediaSlotView singleMediaSlotTemplate4, @NonNull View tiltedBackgroundTemplate4,
      @NonNull TextView tvShareTemplate4DistanceUnit, @NonNull TextView tvShareTemplate4DistanceValue,
      @NonNull TextView tvShareTemplate4SportType) {
    this.rootView = rootView;
    this.cardContainerTemplate4 = cardContainerTemplate4;
    this.ivShareTemplate4Logo = ivShareTemplate4Logo;
    this.ivShareTemplate4Paperclip = ivShareTemplate4Paperclip;
    this.paperclipAnchorTemplate4 = paperclipAnchorTemplate4;
    this.singleMediaSlotTemplate4 = singleMediaSlotTemplate4;
    this.tiltedBackgroundTemplate4 = tiltedBackgroundTemplate4;
    this.tvShareTemplate4DistanceUnit = tvShareTemplate4DistanceUnit;
    this.tvShareTemplate4DistanceValue = tvShareTemplate4DistanceValue;
    this.tvShareTemplate4SportType = tvShareTemplate4SportType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportShareOverlaySportTemplate4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportShareOverlaySportTemplate4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but with attach false, so the returned view is the
    // layout root itself; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.sport_share_overlay_sport_template_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportShareOverlaySportTemplate4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id left at the view that
    // was not found.
    missingId: {
      // Searched among the root's descendants, skipping the root itself, so this container is a
      // separate view from rootView even though both are ConstraintLayouts.
      id = R.id.card_container_template4;
      ConstraintLayout cardContainerTemplate4 = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerTemplate4 == null) {
        break missingId;
      }

      id = R.id.ivShareTemplate4Logo;
      ImageView ivShareTemplate4Logo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate4Logo == null) {
        break missingId;
      }

      id = R.id.ivShareTemplate4Paperclip;
      ImageView ivShareTemplate4Paperclip = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTemplate4Paperclip == null) {
        break missingId;
      }

      id = R.id.paperclip_anchor_template4;
      FrameLayout paperclipAnchorTemplate4 = ViewBindings.findChildViewById(rootView, id);
      if (paperclipAnchorTemplate4 == null) {
        break missingId;
      }

      id = R.id.single_media_slot_template4;
      SingleMediaSlotView singleMediaSlotTemplate4 = ViewBindings.findChildViewById(rootView, id);
      if (singleMediaSlotTemplate4 == null) {
        break missingId;
      }

      id = R.id.tilted_background_template4;
      View tiltedBackgroundTemplate4 = ViewBindings.findChildViewById(rootView, id);
      if (tiltedBackgroundTemplate4 == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate4DistanceUnit;
      TextView tvShareTemplate4DistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate4DistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate4DistanceValue;
      TextView tvShareTemplate4DistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate4DistanceValue == null) {
        break missingId;
      }

      id = R.id.tvShareTemplate4SportType;
      TextView tvShareTemplate4SportType = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTemplate4SportType == null) {
        break missingId;
      }

      // Argument order must mirror the constructor; the two ImageViews, or any two of the three
      // TextViews, would still compile if swapped.
      return new SportShareOverlaySportTemplate4Binding((ConstraintLayout) rootView,
          cardContainerTemplate4, ivShareTemplate4Logo, ivShareTemplate4Paperclip,
          paperclipAnchorTemplate4, singleMediaSlotTemplate4, tiltedBackgroundTemplate4,
          tvShareTemplate4DistanceUnit, tvShareTemplate4DistanceValue, tvShareTemplate4SportType);
    }
    // For example, if paperclip_anchor_template4 is absent, the first three lookups succeed, id
    // holds that anchor's id, and the message carries its resource name; the views after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
