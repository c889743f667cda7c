/*
 * Binds the dialog_loading layout, whose root is a LinearLayout, to typed references for a
 * GifImageView from the pl.droidsonroids.gif library and a TextView. Both inflate overloads pass
 * the inflated root to bind, which builds the binding only if both children are found.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GifImageView, so bind requires the view with this id to be of that class.
   */
  @NonNull
  public final GifImageView mGifImageView;

  @NonNull
  public final TextView tvTip;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull GifImageView mGifImageView,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.mGifImageView = mGifImageView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Leaving this block by break means a lookup returned null.
    missingId: {
      id = R.id.mGifImageView;
      GifImageView mGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (mGifImageView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout for this cast.
      return new DialogLoadingBinding((LinearLayout) rootView, mGifImageView, tvTip);
    }
    // For example, if the GIF view is found but tv_tip is not, id holds R.id.tv_tip and its
    // resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
