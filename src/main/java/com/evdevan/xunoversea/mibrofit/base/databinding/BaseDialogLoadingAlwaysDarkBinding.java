/*
 * Binds the base_dialog_loading_always_dark layout, whose LinearLayout root holds a
 * RelativeLayout, an ImageView and a TextView. inflate creates the tree and hands it to bind. bind
 * can also be called on a tree inflated elsewhere, as long as its root is a LinearLayout and all
 * three ids are present beneath it.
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

public final class BaseDialogLoadingAlwaysDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ImageView mGifImageView;

  @NonNull
  public final TextView tvTip;

  private BaseDialogLoadingAlwaysDarkBinding(@NonNull LinearLayout rootView,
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
  public static BaseDialogLoadingAlwaysDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLoadingAlwaysDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind receive the layout root. When attachToParent is true, the
    // root is then added to parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.base_dialog_loading_always_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogLoadingAlwaysDarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order layout_content, mGifImageView, tv_tip, and the first null
      // result decides the exception message.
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

      // The LinearLayout cast happens only after all three children are found. A tree with the
      // right children but a different root type therefore fails here with ClassCastException
      // instead of the missing-id message.
      return new BaseDialogLoadingAlwaysDarkBinding((LinearLayout) rootView, layoutContent, mGifImageView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
