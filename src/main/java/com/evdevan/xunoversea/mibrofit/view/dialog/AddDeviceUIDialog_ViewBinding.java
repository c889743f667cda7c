/*
 * Connects the dialog's annotated fields to views found by id in a source view, and routes taps on
 * tv_refresh and tv_next to onViewClicked. A missing required view or a wrong view type makes the
 * lookup throw, so the layout must contain every listed id. unbind reverses the work by clearing
 * the fields and removing both click listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.anim.LoadingView;

/**
 * Holds the dialog until unbind; a null target marks the bindings as already cleared.
 */
public class AddDeviceUIDialog_ViewBinding implements Unbinder {
  private AddDeviceUIDialog target;

  /**
   * Kept only so unbind can remove the click listener from tv_refresh.
   */
  private View view7f0903ef;

  /**
   * Kept only so unbind can remove the click listener from tv_next.
   */
  private View view7f0903dc;

  /**
   * Searches the dialog window's decor view, so setContentView must have run before this
   * constructor.
   */
  public AddDeviceUIDialog_ViewBinding(AddDeviceUIDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceUIDialog_ViewBinding(final AddDeviceUIDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first, because both the field and the click listener need it, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view7f0903ef = view;
    // DebouncingOnClickListener drops taps that come right after another one, so a double tap
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llPair = Utils.findRequiredViewAsType(source, R.id.ll_pair, "field 'llPair'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_progress1, "field 'ivProgress1'", ImageView.class);
    target.ivProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_progress2, "field 'ivProgress2'", ImageView.class);
    target.ivProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_progress3, "field 'ivProgress3'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_progress4, "field 'ivProgress4'", ImageView.class);
    target.ivProgress5 = Utils.findRequiredViewAsType(source, R.id.iv_progress5, "field 'ivProgress5'", ImageView.class);
    target.ivProgress6 = Utils.findRequiredViewAsType(source, R.id.iv_progress6, "field 'ivProgress6'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // line is kept as a plain View, with no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0903dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceUIDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRefresh = null;
    target.mLoadingView = null;
    target.ivImage = null;
    target.llPair = null;
    target.mRecyclerView = null;
    target.ivProgress1 = null;
    target.ivProgress2 = null;
    target.ivProgress3 = null;
    target.ivStatus = null;
    target.ivProgress4 = null;
    target.ivProgress5 = null;
    target.ivProgress6 = null;
    target.tvTip = null;
    target.line = null;
    target.tvNext = null;

    // Removing the listeners lets the views stop referring back to the dialog after unbind.
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f0903dc.setOnClickListener(null);
    view7f0903dc = null;
  }
}
