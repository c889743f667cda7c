/*
 * Gives typed access to the title bar, web view and progress bar of the app_activity_web layout
 * under a LinearLayout root. bind looks up the three children in order and only then constructs
 * the binding; the first absent id is turned into its resource name and thrown.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class AppActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final ProgressBar progressBar;

  private AppActivityWebBinding(@NonNull LinearLayout rootView, @NonNull XunTitleView2 mTopBar,
      @NonNull WebView mWebView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.mWebView = mWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split so bind always receives the layout's own root, never the
    // parent.
    View root = inflater.inflate(R.layout.app_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all three views were found; the LinearLayout cast throws
      // ClassCastException if the layout root is of another type.
      return new AppActivityWebBinding((LinearLayout) rootView, mTopBar, mWebView, progressBar);
    }
    // For instance, a layout without progress_bar leaves id set to R.id.progress_bar, which
    // getResourceName turns into a package:id/progress_bar name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
