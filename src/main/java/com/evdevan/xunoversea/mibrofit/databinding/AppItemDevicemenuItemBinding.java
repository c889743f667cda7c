/*
 * Binds the app_item_devicemenu_item layout, whose root is a RelativeLayout. bind looks up six
 * children by ID and reuses the root itself as the rlMain field. It throws a NullPointerException
 * naming the first absent ID.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class AppItemDevicemenuItemBinding implements ViewBinding {
  /**
   * The same object as rlMain: bind passes the cast root into both constructor slots.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View itemLine;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvName;

  private AppItemDevicemenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull View itemLine, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRedPoint, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemLine = itemLine;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivRedPoint = ivRedPoint;
    this.rlMain = rlMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemDevicemenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemDevicemenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the optional parent only provides layout
    // params until addView below.
    View root = inflater.inflate(R.layout.app_item_devicemenu_item, parent, false);
    // attachToParent true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemDevicemenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      // rlMain is the root itself, taken by a cast rather than a lookup, because findChildViewById
      // searches only descendants and would not find the root's own ID. This step can never
      // trigger the missing-ID path; a root of another type throws ClassCastException instead.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all six ID lookups succeed.
      return new AppItemDevicemenuItemBinding((RelativeLayout) rootView, itemLayout, itemLine,
          ivArrow, ivIcon, ivRedPoint, rlMain, tvName);
    }
    // id still holds the ID of the failed step, for example R.id.iv_red_point if that is the first
    // one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
