/*
 * Holds the views of the report_activity_help layout, whose root is a LinearLayout: a button, a
 * RecyclerView and a title view. The inflate overloads build the layout and pass its root to bind.
 * bind looks up the three views in order and throws on the first missing one, so every field of a
 * returned instance is set.
 */
package com.evdevan.module.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.report.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class ReportActivityHelpBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the root to LinearLayout, so this binding only fits a
   * layout with that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XunTitleView2 mTopBar;

  private ReportActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull RecyclerView mRecyclerView, @NonNull XunTitleView2 mTopBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached by the inflater itself; addView below attaches it when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ReportActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivityHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id first, so on a miss the thrown message names the first view
    // that was not found; if mRecyclerView were absent, the error would name it even if mTopBar
    // were also missing.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views.
      return new ReportActivityHelpBinding((LinearLayout) rootView, btnNext, mRecyclerView, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
