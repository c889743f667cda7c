/*
 * Binds the base_dialog_loading layout, whose root is a LinearLayout containing a RelativeLayout,
 * an ImageView and a tip TextView. inflate creates the hierarchy and forwards it to bind. bind
 * resolves the three children by id and fails on the first one it cannot find.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;

public final class BaseDialogLoadingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ImageView mGifImageView;

  @NonNull
  public final TextView tvTip;

  private BaseDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutContent, @NonNull ImageView mGifImageView,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.mGifImageView = mGifImageView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root detached while still using parent for layout params; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.base_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it identifies the absent view for the
    // message after the block.
    missingId: {
      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.mGifImageView;
      ImageView mGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (mGifImageView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all three children are found; any other root
      // type throws ClassCastException.
      return new BaseDialogLoadingBinding((LinearLayout) rootView, layoutContent, mGifImageView,
          tvTip);
    }
    // Reports the resource name of the missing id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
