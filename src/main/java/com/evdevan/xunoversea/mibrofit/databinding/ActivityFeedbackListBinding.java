/*
 * Holds typed references to three views of the activity_feedback_list layout, whose root must be a
 * ConstraintLayout. Callers either inflate it, which creates the layout and passes it to bind, or
 * bind a view they already have. bind resolves the three children by id in a fixed order and
 * returns a binding only when all are present. The first absent id becomes a NullPointerException
 * naming that resource.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityFeedbackListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final RecyclerView rcvMsgList;

  /**
   * Only bind calls this, after confirming that each view exists, so no field is ever null.
   */
  private ActivityFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStatusBar, @NonNull XunTitleView mTopBar,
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
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params from parent, while the add
    // stays a separate, optional step.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // layout_status_bar is checked first, then mTopBar, then rcv_msg_list. id holds the last one
    // tried, so a break reports the earliest missing view.
    missingId: {
      id = R.id.layout_status_bar;
      ConstraintLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rcv_msg_list;
      RecyclerView rcvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rcvMsgList == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of another type fails here
      // with ClassCastException.
      return new ActivityFeedbackListBinding((ConstraintLayout) rootView, layoutStatusBar, mTopBar,
          rcvMsgList);
    }
    // getResourceName maps the numeric id to its full resource name so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
