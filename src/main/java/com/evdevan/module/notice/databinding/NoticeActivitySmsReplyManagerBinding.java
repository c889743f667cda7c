/*
 * Holds typed references to the views of the notice_activity_sms_reply_manager layout: a
 * ConstraintLayout root holding a status bar container, a title bar, a SwipeRecyclerView list and
 * two text views. inflate builds the layout and passes it to bind. bind resolves each id in order
 * and either returns the binding or throws a NullPointerException with the first missing id's
 * resource name.
 */
package com.evdevan.module.notice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.notice.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class NoticeActivitySmsReplyManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final SwipeRecyclerView rlList;

  @NonNull
  public final TextView tvSmsAdd;

  @NonNull
  public final TextView tvSmsSort;

  private NoticeActivitySmsReplyManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView2 mTopBar,
      @NonNull SwipeRecyclerView rlList, @NonNull TextView tvSmsAdd, @NonNull TextView tvSmsSort) {
    this.rootView = rootView;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.rlList = rlList;
    this.tvSmsAdd = tvSmsAdd;
    this.tvSmsSort = tvSmsSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeActivitySmsReplyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not turned into container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeActivitySmsReplyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView instead of the inflater, so a true flag with a null
    // parent throws.
    View root = inflater.inflate(R.layout.notice_activity_sms_reply_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeActivitySmsReplyManagerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // layout_statusbar is checked first; a tree lacking it and other views reports only this id.
      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rl_list;
      SwipeRecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_sms_add;
      TextView tvSmsAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsAdd == null) {
        break missingId;
      }

      id = R.id.tv_sms_sort;
      TextView tvSmsSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsSort == null) {
        break missingId;
      }

      // A ConstraintLayout root is assumed here; the child lookups succeed on other root types, so
      // a wrong root shows up only at this cast.
      return new NoticeActivitySmsReplyManagerBinding((ConstraintLayout) rootView, layoutStatusbar,
          mTopBar, rlList, tvSmsAdd, tvSmsSort);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
