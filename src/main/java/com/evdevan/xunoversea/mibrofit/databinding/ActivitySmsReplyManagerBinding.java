/*
 * Gives typed access to the views of the SMS reply manager screen: the status bar area, the title
 * bar, a SwipeRecyclerView and two text views. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves each child by id in a fixed order and throws on the first one
 * that is absent, naming its resource. Callers use getRoot as the screen's content view, and they
 * attach adapters or listeners through the public fields.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Every public field is final and set once by the private constructor, which runs only after all
 * five lookups have succeeded.
 */
public final class ActivitySmsReplyManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final SwipeRecyclerView rlList;

  @NonNull
  public final TextView tvSmsAdd;

  @NonNull
  public final TextView tvSmsSort;

  private ActivitySmsReplyManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView mTopBar,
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
  public static ActivitySmsReplyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the binding a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsReplyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given with attachToParent false is used only to build layout params for the root.
    // With true, the root is also added to it, so a null parent then fails in addView.
    View root = inflater.inflate(R.layout.activity_sms_reply_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsReplyManagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    // Lookup order is layout_statusbar, mTopBar, rl_list, tv_sms_add, then tv_sms_sort. If rl_list
    // and tv_sms_sort are both missing, only rl_list is named, because the check stops there.
    missingId: {
      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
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

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException
      // before any binding is returned.
      return new ActivitySmsReplyManagerBinding((ConstraintLayout) rootView, layoutStatusbar,
          mTopBar, rlList, tvSmsAdd, tvSmsSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
