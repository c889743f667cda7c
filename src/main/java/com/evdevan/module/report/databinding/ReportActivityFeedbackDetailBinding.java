/*
 * Holds the views of the report_activity_feedback_detail layout: a button, a status-bar container,
 * a title view and a RecyclerView. The inflate overloads build the layout and pass its root to
 * bind. bind finds the four views in order, stops at the first missing one and throws with its
 * resource name. The root must be a ConstraintLayout.
 */
package com.evdevan.module.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.report.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class ReportActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final RecyclerView rcvMsgList;

  /**
   * Private, so only bind creates instances, after confirming that all four views exist.
   */
  private ReportActivityFeedbackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ConstraintLayout layoutStatusBar,
      @NonNull XunTitleView2 mTopBar, @NonNull RecyclerView rcvMsgList) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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
  public static ReportActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater takes the parent for layout parameters only; the view is added to parent below,
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ReportActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_activity_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress. If rcv_msg_list were absent, the first
    // three finds would succeed and the exception would name rcv_msg_list.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises a
      // ClassCastException here.
      return new ReportActivityFeedbackDetailBinding((ConstraintLayout) rootView, btnNext,
          layoutStatusBar, mTopBar, rcvMsgList);
    }
    // Turns the numeric ID into its package:type/entry name so the error shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
