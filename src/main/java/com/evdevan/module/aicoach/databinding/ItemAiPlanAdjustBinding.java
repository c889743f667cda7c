/*
 * Gives typed access to the item_ai_plan_adjust layout, a LinearLayout root with nine required
 * children. Their ids come in left/right pairs (image, container, sport name, sport value), plus
 * one time view. Both inflate overloads delegate to bind, which resolves each child by id in
 * declaration order. bind stops at the first absent child and throws an exception naming it. The
 * pairing exists only in the names; nothing here links a left field to its right one.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.aicoach.R;

/**
 * Fields are public and final, so callers read the views directly; the views themselves stay
 * mutable and belong to the inflated hierarchy.
 */
public final class ItemAiPlanAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView leftImage;

  @NonNull
  public final FrameLayout lyLeft;

  @NonNull
  public final FrameLayout lyRight;

  @NonNull
  public final RoundedImageView rightImage;

  @NonNull
  public final TextView sportNameLeft;

  @NonNull
  public final TextView sportNameRight;

  @NonNull
  public final TextView sportValueLeft;

  @NonNull
  public final TextView sportValueRight;

  @NonNull
  public final TextView time;

  private ItemAiPlanAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView leftImage, @NonNull FrameLayout lyLeft,
      @NonNull FrameLayout lyRight, @NonNull RoundedImageView rightImage,
      @NonNull TextView sportNameLeft, @NonNull TextView sportNameRight,
      @NonNull TextView sportValueLeft, @NonNull TextView sportValueRight, @NonNull TextView time) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.lyLeft = lyLeft;
    this.lyRight = lyRight;
    this.rightImage = rightImage;
    this.sportNameLeft = sportNameLeft;
    this.sportNameRight = sportNameRight;
    this.sportValueLeft = sportValueLeft;
    this.sportValueRight = sportValueRight;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPlanAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-based layout params and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPlanAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_plan_adjust, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPlanAdjustBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // If, say, lyLeft and time are both missing, the leftImage lookup succeeds and the lyLeft
    // lookup breaks out with id set to R.id.lyLeft. The time view is never searched, so only
    // lyLeft is reported.
    missingId: {
      id = R.id.leftImage;
      // The found view is assigned to the declared type, so a child with a matching id but a
      // different class throws ClassCastException instead of yielding null.
      RoundedImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.lyLeft;
      FrameLayout lyLeft = ViewBindings.findChildViewById(rootView, id);
      if (lyLeft == null) {
        break missingId;
      }

      id = R.id.lyRight;
      FrameLayout lyRight = ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      id = R.id.rightImage;
      RoundedImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.sport_name_left;
      TextView sportNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (sportNameLeft == null) {
        break missingId;
      }

      id = R.id.sport_name_right;
      TextView sportNameRight = ViewBindings.findChildViewById(rootView, id);
      if (sportNameRight == null) {
        break missingId;
      }

      id = R.id.sport_value_left;
      TextView sportValueLeft = ViewBindings.findChildViewById(rootView, id);
      if (sportValueLeft == null) {
        break missingId;
      }

      id = R.id.sport_value_right;
      TextView sportValueRight = ViewBindings.findChildViewById(rootView, id);
      if (sportValueRight == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemAiPlanAdjustBinding((LinearLayout) rootView, leftImage, lyLeft, lyRight,
          rightImage, sportNameLeft, sportNameRight, sportValueLeft, sportValueRight, time);
    }
    // The message is built from the resource name, so the exception names the layout entry instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
