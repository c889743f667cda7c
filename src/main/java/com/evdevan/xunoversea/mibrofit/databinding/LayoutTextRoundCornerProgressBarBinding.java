/*
 * Holds typed handles to the views of a progress-bar layout whose root is a LinearLayout: a
 * background, a progress view, a secondary-progress view and a text view. There are two ways in.
 * Callers can inflate the layout through either inflate method, or pass an already inflated root
 * to bind. Both ways end in bind, which looks up every child and throws when one is absent. The
 * background handle is the root view itself, not a separate child.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutTextRoundCornerProgressBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutBackground;

  public final LinearLayout layoutProgress;

  public final LinearLayout layoutSecondaryProgress;

  public final TextView tvProgress;

  private LayoutTextRoundCornerProgressBarBinding(LinearLayout rootView,
      LinearLayout layoutBackground, LinearLayout layoutProgress,
      LinearLayout layoutSecondaryProgress, TextView tvProgress) {
    this.rootView = rootView;
    this.layoutBackground = layoutBackground;
    this.layoutProgress = layoutProgress;
    this.layoutSecondaryProgress = layoutSecondaryProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutTextRoundCornerProgressBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTextRoundCornerProgressBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachment is left off and done by hand below. The one-argument inflate has no parent to
    // build those params from, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_text_round_corner_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTextRoundCornerProgressBarBinding bind(View rootView) {
    // The root doubles as the background view. A root that is not a LinearLayout throws
    // ClassCastException here, before any child lookup.
    LinearLayout layoutBackground = (LinearLayout) rootView;

    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view
    // in check order. For example, with layout_progress found but layout_secondary_progress
    // missing, the message names layout_secondary_progress.
    missingId: {
      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_secondary_progress;
      LinearLayout layoutSecondaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new LayoutTextRoundCornerProgressBarBinding((LinearLayout) rootView,
          layoutBackground, layoutProgress, layoutSecondaryProgress, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
