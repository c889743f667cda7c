/*
 * Wraps the item_loading_header layout, a LinearLayout root with a progress bar and a text view,
 * in an object with typed fields. The inflate overloads delegate to bind, which resolves both
 * children by id. bind either returns a fully populated instance or throws, naming the absent
 * view.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;

public final class ItemLoadingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingText;

  private ItemLoadingHeaderBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached, if at all, by the addView call
    // below, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_loading_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Leaving this block by break skips the constructor; id then holds the failed lookup, which is
    // pbLoading if both are missing.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; only its children were searched above.
      return new ItemLoadingHeaderBinding((LinearLayout) rootView, pbLoading, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
