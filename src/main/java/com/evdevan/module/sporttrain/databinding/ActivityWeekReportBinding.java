/*
 * Binds the week report layout to typed view references. inflate builds the tree from
 * activity_week_report and passes it to bind. bind finds the status bar, the title bar and the
 * report cycle text by id and wraps them with the root ConstraintLayout. If any view is missing,
 * bind throws a NullPointerException naming that id, so callers get every field non-null or no
 * binding at all.
 */
package com.evdevan.module.sporttrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sporttrain.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

/**
 * 周报告
 */
public final class ActivityWeekReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseStatusbarBinding bar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView reportCycle;

  private ActivityWeekReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseStatusbarBinding bar, @NonNull XunTitleView2 mTopBar,
      @NonNull TextView reportCycle) {
    this.rootView = rootView;
    this.bar = bar;
    this.mTopBar = mTopBar;
    this.reportCycle = reportCycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds to the parent only when asked; a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_week_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves it holding the id
    // of the first view not found.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // The found view is passed to BaseStatusbarBinding.bind, so bar exposes its own child views
      // instead of a raw View.
      BaseStatusbarBinding binding_bar = BaseStatusbarBinding.bind(bar);

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.report_cycle;
      TextView reportCycle = ViewBindings.findChildViewById(rootView, id);
      if (reportCycle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityWeekReportBinding((ConstraintLayout) rootView, binding_bar, mTopBar,
          reportCycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
