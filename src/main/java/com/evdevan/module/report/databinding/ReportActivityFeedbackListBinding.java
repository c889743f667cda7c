/*
 * Holds the three views of the report_activity_feedback_list layout: a status-bar container, a
 * title view and a RecyclerView. Either inflate overload builds the layout and delegates to bind,
 * which finds each view by ID and throws if one is absent. A returned instance therefore never has
 * a null field, and its root is a ConstraintLayout.
 */
package com.evdevan.module.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.report.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class ReportActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final RecyclerView rcvMsgList;

  /**
   * Private, so instances come only from bind, once each lookup has returned a view.
   */
  private ReportActivityFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStatusBar, @NonNull XunTitleView2 mTopBar,
      @NonNull RecyclerView rcvMsgList) {
    this.rootView = rootView;
    this.layoutStatusBar = layoutStatusBar;
    this.mTopBar = mTopBar;
    this.rcvMsgList = rcvMsgList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation; attaching is a separate addView, done
   * only when attachToParent is true and then needing a non-null parent.
   */
  @NonNull
  public static ReportActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivityFeedbackListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search means a break leaves the missing view's ID in id; for example,
    // a missing mTopBar stops the search after layout_status_bar succeeds, and the error names
    // mTopBar.
    missingId: {
      id = R.id.layout_status_bar;
      ConstraintLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rcv_msg_list;
      RecyclerView rcvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rcvMsgList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here.
      return new ReportActivityFeedbackListBinding((ConstraintLayout) rootView, layoutStatusBar,
          mTopBar, rcvMsgList);
    }
    // getResourceName gives the readable package:type/entry form of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
