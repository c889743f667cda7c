/*
 * Holds typed references to the report screen's views: a ConstraintLayout root with a status bar
 * include, a ParentRecyclerView and a XunTitleView title bar. inflate builds the layout and hands
 * it to bind. bind finds each child by id and wraps the status bar include in its own
 * BaseStatusbarBinding. It throws if any required view is absent, so a successful bind always
 * returns fully populated fields.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.module.sport.train.recycle.ParentRecyclerView;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseStatusbarBinding bar;

  @NonNull
  public final ParentRecyclerView itemRecycle;

  @NonNull
  public final XunTitleView mTopBar;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull BaseStatusbarBinding bar,
      @NonNull ParentRecyclerView itemRecycle, @NonNull XunTitleView mTopBar) {
    this.rootView = rootView;
    this.bar = bar;
    this.itemRecycle = itemRecycle;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added afterwards when asked, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block exits on the first missing view, leaving id set to that view's id for the
    // error below.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // Built right after the include is found; this nested bind throws in turn if one of the
      // status bar's own views is missing.
      BaseStatusbarBinding binding_bar = BaseStatusbarBinding.bind(bar);

      id = R.id.itemRecycle;
      ParentRecyclerView itemRecycle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycle == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the layout's ConstraintLayout root.
      return new ActivityReportBinding((ConstraintLayout) rootView, binding_bar, itemRecycle,
          mTopBar);
    }
    // For example, if itemRecycle is absent, id still holds R.id.itemRecycle and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
