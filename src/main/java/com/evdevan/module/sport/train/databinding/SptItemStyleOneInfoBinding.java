/*
 * Holds typed references to a layout of a TextView, a RoundedImageView, an AspectRatioImageView
 * and a FontTextView under a ConstraintLayout root. inflate builds the views and delegates to
 * bind. bind finds the four children in a fixed order and throws on the first one absent, so a
 * returned binding has every field set.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.AspectRatioImageView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class SptItemStyleOneInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundedImageView iconRight;

  @NonNull
  public final AspectRatioImageView ivImage;

  @NonNull
  public final FontTextView title;

  private SptItemStyleOneInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull RoundedImageView iconRight, @NonNull AspectRatioImageView ivImage,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.iconRight = iconRight;
    this.ivImage = ivImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemStyleOneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemStyleOneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the root itself. addView then attaches it
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.spt_item_style_one_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemStyleOneInfoBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup before it runs, so the failure path below can name the missing
    // view from id alone, without tracking which step broke.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon_right;
      RoundedImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AspectRatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SptItemStyleOneInfoBinding((ConstraintLayout) rootView, desc, iconRight, ivImage,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
