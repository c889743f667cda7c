/*
 * Binds the clock detail screen to typed fields under a RelativeLayout root. The fields include an
 * edit field, a delete row, a title bar, a nested scroll view, a marker view and three included
 * layouts. Each include is wrapped in its own binding: one for the status bar, one for repeat
 * settings and one for time settings. bind checks the children in field order, builds each nested
 * binding as its include is found, and throws naming the first missing ID. rlRoot and rootView
 * hold the same RelativeLayout.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class SettWatchActivityClockdetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTip;

  /**
   * This binding, like the next two, wraps an included layout, so that layout's children are
   * reached through its fields rather than from this class.
   */
  @NonNull
  public final BaseStatusbarBinding include;

  @NonNull
  public final SettWatchLayoutClockRepeatBinding includeClockRepeat;

  @NonNull
  public final SettWatchLayoutClockTimeBinding includeClockTime;

  @NonNull
  public final RelativeLayout layoutStatusBar;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final NestedScrollView nestView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvTip;

  /**
   * viewPoint is a plain View, so any view type with this ID passes the lookup.
   */
  @NonNull
  public final View viewPoint;

  /**
   * Arguments are matched by position with the call at the end of bind. Reordering two parameters
   * of the same type, such as the two TextViews, would still compile and swap the fields.
   */
  private SettWatchActivityClockdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etTip, @NonNull BaseStatusbarBinding include,
      @NonNull SettWatchLayoutClockRepeatBinding includeClockRepeat,
      @NonNull SettWatchLayoutClockTimeBinding includeClockTime,
      @NonNull RelativeLayout layoutStatusBar, @NonNull LinearLayout llDel,
      @NonNull XunTitleView mTopBar, @NonNull NestedScrollView nestView,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvDel, @NonNull TextView tvTip,
      @NonNull View viewPoint) {
    this.rootView = rootView;
    this.etTip = etTip;
    this.include = include;
    this.includeClockRepeat = includeClockRepeat;
    this.includeClockTime = includeClockTime;
    this.layoutStatusBar = layoutStatusBar;
    this.llDel = llDel;
    this.mTopBar = mTopBar;
    this.nestView = nestView;
    this.rlRoot = rlRoot;
    this.tvDel = tvDel;
    this.tvTip = tvTip;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityClockdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityClockdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view later keeps the return value this layout's root
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.sett_watch_activity_clockdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityClockdetailBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so the break carries the name of the missing view
    // out of the block. For example, when nestView is absent, id holds R.id.nestView at the break,
    // and the exception names that resource.
    missingId: {
      id = R.id.et_tip;
      EditText etTip = ViewBindings.findChildViewById(rootView, id);
      if (etTip == null) {
        break missingId;
      }

      id = R.id.include;
      // An include is first found as a plain View, and its own binding is built from it on the
      // next line.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      BaseStatusbarBinding binding_include = BaseStatusbarBinding.bind(include);

      id = R.id.include_clock_repeat;
      View includeClockRepeat = ViewBindings.findChildViewById(rootView, id);
      if (includeClockRepeat == null) {
        break missingId;
      }
      // The repeat and time bindings are built in layout-field order, right after each include is
      // found and before any later child is checked.
      SettWatchLayoutClockRepeatBinding binding_includeClockRepeat = SettWatchLayoutClockRepeatBinding.bind(includeClockRepeat);

      id = R.id.include_clock_time;
      View includeClockTime = ViewBindings.findChildViewById(rootView, id);
      if (includeClockTime == null) {
        break missingId;
      }
      SettWatchLayoutClockTimeBinding binding_includeClockTime = SettWatchLayoutClockTimeBinding.bind(includeClockTime);

      id = R.id.layout_status_bar;
      // layoutStatusBar is looked up as a separate child of the root, apart from the include
      // binding above.
      RelativeLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.nestView;
      NestedScrollView nestView = ViewBindings.findChildViewById(rootView, id);
      if (nestView == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.nestView. A root that is not a
      // RelativeLayout throws ClassCastException at this cast.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.viewPoint;
      View viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as rlRoot.
      return new SettWatchActivityClockdetailBinding((RelativeLayout) rootView, etTip,
          binding_include, binding_includeClockRepeat, binding_includeClockTime, layoutStatusBar,
          llDel, mTopBar, nestView, rlRoot, tvDel, tvTip, viewPoint);
    }
    // Runs only after a break; getResourceName turns the numeric ID into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
