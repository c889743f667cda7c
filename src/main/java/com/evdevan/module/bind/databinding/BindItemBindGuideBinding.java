/*
 * Inflates or wraps the bind_item_bind_guide layout and exposes its LinearLayout root and the
 * ivDial image.
 */
package com.evdevan.module.bind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.bind.R;

public final class BindItemBindGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDial;

  private BindItemBindGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDial) {
    this.rootView = rootView;
    this.ivDial = ivDial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindItemBindGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindItemBindGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; the
    // view is added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bind_item_bind_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindItemBindGuideBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding the id that failed, so the
    // exception names that resource.
    missingId: {
      id = R.id.ivDial;
      ImageView ivDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDial == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new BindItemBindGuideBinding((LinearLayout) rootView, ivDial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
