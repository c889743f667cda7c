/*
 * Holds typed references to a RelativeLayout row with two TextViews, a RoundedImageView and an
 * ImageView. inflate builds the views and hands the root to bind. bind looks up the four children
 * in a fixed order and returns a binding only if all are found; otherwise it throws, naming the
 * first one absent.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.sport.train.R;

public final class SptItemStyleTwoItemInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView title;

  private SptItemStyleTwoItemInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull RoundedImageView icon, @NonNull ImageView iconRight, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.iconRight = iconRight;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SptItemStyleTwoItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptItemStyleTwoItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the root itself, and addView attaches it afterwards
    // only when asked.
    View root = inflater.inflate(R.layout.spt_item_style_two_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptItemStyleTwoItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // Example: if desc and icon are found but icon_right is not, id holds R.id.icon_right at the
    // break, the title lookup is skipped, and the message names icon_right.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SptItemStyleTwoItemInfoBinding((RelativeLayout) rootView, desc, icon, iconRight,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
