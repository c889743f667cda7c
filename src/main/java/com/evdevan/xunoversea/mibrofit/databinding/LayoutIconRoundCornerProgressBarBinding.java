/*
 * Holds typed references to the views of the layout_icon_round_corner_progress_bar layout. Its
 * LinearLayout root also serves as layoutBackground and holds an icon and two nested progress
 * layouts. inflate builds the tree and passes its root to bind. bind resolves the icon and both
 * progress layouts by id and wraps the root directly as layoutBackground. If any looked-up child
 * is absent, no instance is made and the exception names the first missing id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutIconRoundCornerProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProgressIcon;

  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutSecondaryProgress;

  private LayoutIconRoundCornerProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProgressIcon, @NonNull LinearLayout layoutBackground,
      @NonNull LinearLayout layoutProgress, @NonNull LinearLayout layoutSecondaryProgress) {
    this.rootView = rootView;
    this.ivProgressIcon = ivProgressIcon;
    this.layoutBackground = layoutBackground;
    this.layoutProgress = layoutProgress;
    this.layoutSecondaryProgress = layoutSecondaryProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconRoundCornerProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconRoundCornerProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; because attach is false, the
    // layout root itself comes back.
    View root = inflater.inflate(R.layout.layout_icon_round_corner_progress_bar, parent, false);
    // A true attachToParent with a null parent fails at addView, because there is no null check
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconRoundCornerProgressBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_progress_icon;
      ImageView ivProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressIcon == null) {
        break missingId;
      }

      // layoutBackground is the root itself, not a looked-up child, so it and getRoot() return the
      // same object. Since findChildViewById searches only below rootView, the root needs no
      // lookup or missing-id check.
      LinearLayout layoutBackground = (LinearLayout) rootView;

      id = R.id.layout_progress;
      // The lookup result is cast to LinearLayout when it is assigned, so a view of another type
      // under layout_progress throws ClassCastException.
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_secondary_progress;
      LinearLayout layoutSecondaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryProgress == null) {
        break missingId;
      }

      // The root cast needs the layout's root to be a LinearLayout, the same as the cast for
      // layoutBackground.
      return new LayoutIconRoundCornerProgressBarBinding((LinearLayout) rootView, ivProgressIcon,
          layoutBackground, layoutProgress, layoutSecondaryProgress);
    }
    // Example: if iv_progress_icon is present but layout_progress is not, id holds
    // R.id.layout_progress. layout_secondary_progress is then never looked up, and the message
    // names layout_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
