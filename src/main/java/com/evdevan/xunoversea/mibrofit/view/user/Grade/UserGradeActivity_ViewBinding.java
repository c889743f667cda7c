/*
 * Connects the views of a UserGradeActivity layout to the activity's fields and sends clicks on
 * the back, info and share images to the activity's single onClick method. Each lookup is
 * required: ButterKnife's Utils throws if an id is missing or the view is not the expected type,
 * so the layout must contain all thirteen views. The three clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Grade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.HomeNestedScrollView;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;

public class UserGradeActivity_ViewBinding implements Unbinder {
  private UserGradeActivity target;

  /**
   * Holds the back button so unbind can remove its listener; view7f0802b2 and view7f0802ec do the
   * same for the info and share buttons.
   */
  private View view7f080286;

  private View view7f0802b2;

  private View view7f0802ec;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public UserGradeActivity_ViewBinding(UserGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserGradeActivity_ViewBinding(final UserGradeActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The error text names both the field and the onClick method because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080286 = view;
    // The debouncing listener drops rapid repeat clicks, then calls the shared onClick, which must
    // tell the three buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onClick'");
    target.ivInfo = Utils.castView(view, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    view7f0802b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0802ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views have no listeners, so only their fields are set; nestView must be a
    // HomeNestedScrollView and viewTopBg a TextView or the cast fails.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivBgTop = Utils.findRequiredViewAsType(source, R.id.ivBgTop, "field 'ivBgTop'", ImageView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressGrade, "field 'mProgressbar'", HomeFeatureProgress.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.nestView = Utils.findRequiredViewAsType(source, R.id.nestView, "field 'nestView'", HomeNestedScrollView.class);
    target.viewTopBg = Utils.findRequiredViewAsType(source, R.id.viewTopBg, "field 'viewTopBg'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before any work, so a second unbind finds null and throws instead of
    // clearing twice.
    UserGradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.statusBar = null;
    target.ivBack = null;
    target.ivInfo = null;
    target.ivShare = null;
    target.ivImage = null;
    target.ivBgTop = null;
    target.mProgressbar = null;
    target.tvTip = null;
    target.mRecyclerView = null;
    target.nestView = null;
    target.viewTopBg = null;
    target.tvGrade = null;

    // Detaching the listeners means the views no longer hold anonymous listeners that reference
    // the activity.
    view7f080286.setOnClickListener(null);
    view7f080286 = null;
    view7f0802b2.setOnClickListener(null);
    view7f0802b2 = null;
    view7f0802ec.setOnClickListener(null);
    view7f0802ec = null;
  }
}
