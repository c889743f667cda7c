/*
 * Holds typed references to four views of the activity_feedback_detail layout, whose root must be
 * a ConstraintLayout. inflate creates the layout and passes it to bind, or a caller passes an
 * existing view to bind itself. bind finds each child by id in a fixed order and returns a binding
 * only when all four exist; otherwise it throws with the first missing id's name. The binding only
 * stores references: it sets no adapter on the list and no listener on the button.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, whose ConstraintLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final RecyclerView rcvMsgList;

  /**
   * Parameter order must line up with the call at the end of bind; the fields are assigned one to
   * one.
   */
  private ActivityFeedbackDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout layoutStatusBar, @NonNull XunTitleView mTopBar,
      @NonNull RecyclerView rcvMsgList) {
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
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the inflater base the root's layout params on parent;
    // adding to parent happens just below.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so a break leaves it at the first missing view. btn_next
    // is checked first and rcv_msg_list last.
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
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rcv_msg_list;
      RecyclerView rcvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rcvMsgList == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type fails with
      // ClassCastException at this point.
      return new ActivityFeedbackDetailBinding((ConstraintLayout) rootView, btnNext, layoutStatusBar,
          mTopBar, rcvMsgList);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
