// Generated-shape ViewBinding for layout scan_activity_defined (the build no longer generates it).
package com.evdevan.model_scan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.model_scan.R;

/**
 * Holds typed references to the views of the scan_activity_defined layout: a RelativeLayout root,
 * a FrameLayout, a title RelativeLayout and two ImageViews, all looked up once in bind.
 */
public final class ScanActivityDefinedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView flushBtn;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields is null.
   */
  private ScanActivityDefinedBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout rim, @NonNull RelativeLayout rlTitle, @NonNull ImageView backImg, @NonNull ImageView flushBtn) {
    this.rootView = rootView;
    this.rim = rim;
    this.rlTitle = rlTitle;
    this.backImg = backImg;
    this.flushBtn = flushBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityDefinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityDefinedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached, even with a parent, returns the layout's own root, which is what bind
    // expects; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.scan_activity_defined, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityDefinedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves the id of the first missing view
    // for the error below.
    missingId: {
      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.flush_btn;
      ImageView flushBtn = ViewBindings.findChildViewById(rootView, id);
      if (flushBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ScanActivityDefinedBinding((RelativeLayout) rootView, rim, rlTitle, backImg, flushBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example one ending in ":id/flush_btn" when only
    // that view is absent. The order rim, rl_title, back_img, flush_btn decides which id is named
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
