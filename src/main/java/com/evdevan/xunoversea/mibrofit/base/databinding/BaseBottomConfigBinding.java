/*
 * Holds typed references to the views of the base_bottom_config layout: a ShadowLayout root and a
 * tvConfig TextView beneath it. Both inflate overloads end in bind, which casts the root and looks
 * up the child, so a returned binding never has a null field.
 */
package com.evdevan.xunoversea.mibrofit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.widget.shadow.ShadowLayout;

public final class BaseBottomConfigBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * This is the same object as the private root, because bind assigns both from one cast; anything
   * done through either reference affects the same view.
   */
  @NonNull
  public final ShadowLayout slBar;

  @NonNull
  public final TextView tvConfig;

  private BaseBottomConfigBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout slBar,
      @NonNull TextView tvConfig) {
    this.rootView = rootView;
    this.slBar = slBar;
    this.tvConfig = tvConfig;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, and bind needs that root; attaching is then done by hand.
    View root = inflater.inflate(R.layout.base_bottom_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException before any child lookup if the root is not a ShadowLayout.
      ShadowLayout slBar = (ShadowLayout) rootView;

      id = R.id.tvConfig;
      TextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      return new BaseBottomConfigBinding((ShadowLayout) rootView, slBar, tvConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
