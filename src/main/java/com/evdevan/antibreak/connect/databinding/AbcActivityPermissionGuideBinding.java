// Generated-shape ViewBinding for layout abc_activity_permission_guide (the build no longer generates it).
package com.evdevan.antibreak.connect.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.antibreak.connect.R;

/**
 * Binds layout abc_activity_permission_guide: the ConstraintLayout root plus a ProgressBar, a
 * WebView and a TextView, all three required.
 */
public final class AbcActivityPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * progressBar comes from id progress_bar and btnNext from btn_next, while mWebView uses its id
   * name unchanged.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView btnNext;

  private AbcActivityPermissionGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull WebView mWebView, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.mWebView = mWebView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbcActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbcActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards, so bind gets the layout
    // root.
    View root = inflater.inflate(R.layout.abc_activity_permission_guide, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbcActivityPermissionGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order progress_bar, mWebView, btn_next, and the first one missing ends
    // the block.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.mWebView;
      // The WebView is only located here; bind sets none of its properties.
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout at the top of the layout.
      return new AbcActivityPermissionGuideBinding((ConstraintLayout) rootView, progressBar, mWebView, btnNext);
    }
    // Resolves the missing id to its resource name, so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
