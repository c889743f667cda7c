/*
 * Holds typed references to a badge preview item made of an icon image and a name text inside a
 * LinearLayout. Callers either inflate the item through one of the two factory methods or bind an
 * existing view. Both routes end in bind, which finds the two children by ID or throws an
 * exception naming the first one missing.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsItemMineBadgePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMineBadgeIcon;

  @NonNull
  public final TextView tvMineBadgeName;

  private MsItemMineBadgePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMineBadgeIcon, @NonNull TextView tvMineBadgeName) {
    this.rootView = rootView;
    this.ivMineBadgeIcon = ivMineBadgeIcon;
    this.tvMineBadgeName = tvMineBadgeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsItemMineBadgePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no layout params until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsItemMineBadgePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_item_mine_badge_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsItemMineBadgePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_mine_badge_icon;
      ImageView ivMineBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMineBadgeIcon == null) {
        break missingId;
      }

      id = R.id.tv_mine_badge_name;
      TextView tvMineBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineBadgeName == null) {
        break missingId;
      }

      return new MsItemMineBadgePreviewBinding((LinearLayout) rootView, ivMineBadgeIcon,
          tvMineBadgeName);
    }
    // id is reassigned before each lookup, so here it holds the icon's ID if the icon was missing
    // and the name's ID otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
