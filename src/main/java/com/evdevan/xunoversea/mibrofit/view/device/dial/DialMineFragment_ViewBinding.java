/*
 * Connects DialMineFragment's fields to the views of its layout and sends the four menu entries'
 * clicks to its onClick. The constructor finds each view by id in source and stores it in the
 * fragment's field, and it fails if a view is missing or has another type. It also keeps the four
 * clickable layouts so that unbind can detach their listeners. unbind works only once per
 * instance: it nulls every field it set, then removes every listener it attached.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings have already been
   * cleared.
   */
  private DialMineFragment target;

  /**
   * This view and the three like it are kept only so that unbind can remove their click listeners.
   */
  private View viewMinePay;

  private View viewMineDownload;

  private View viewMineTrial;

  private View viewMineCollect;

  public DialMineFragment_ViewBinding(final DialMineFragment target, View source) {
    this.target = target;

    // Reused for each of the four clickable layouts: each is found as a plain View, then cast into
    // its field and saved.
    View view;
    target.tvPresetTitle = Utils.findRequiredViewAsType(source, R.id.tv_preset_title, "field 'tvPresetTitle'", TextView.class);
    target.mReRecyclerViewPreset = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_preset, "field 'mReRecyclerViewPreset'", RecyclerView.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
    target.mReRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_history, "field 'mReRecyclerViewHistory'", RecyclerView.class);
    target.tvUseTitle = Utils.findRequiredViewAsType(source, R.id.tv_use_title, "field 'tvUseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mine_pay, "field 'layoutMinePay' and method 'onClick'");
    target.layoutMinePay = Utils.castView(view, R.id.layout_mine_pay, "field 'layoutMinePay'", LinearLayout.class);
    viewMinePay = view;
    // The debouncing listener ignores rapid repeated clicks and passes the rest to the fragment's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMinePay = Utils.findRequiredViewAsType(source, R.id.tv_mine_pay, "field 'tvMinePay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mine_download, "field 'layoutMineDownload' and method 'onClick'");
    target.layoutMineDownload = Utils.castView(view, R.id.layout_mine_download, "field 'layoutMineDownload'", LinearLayout.class);
    viewMineDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMineDownload = Utils.findRequiredViewAsType(source, R.id.tv_mine_download, "field 'tvMineDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mine_trial, "field 'layoutMineTrial' and method 'onClick'");
    target.layoutMineTrial = Utils.castView(view, R.id.layout_mine_trial, "field 'layoutMineTrial'", LinearLayout.class);
    viewMineTrial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMineTrial = Utils.findRequiredViewAsType(source, R.id.tv_mine_trial, "field 'tvMineTrial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mine_collect, "field 'layoutMineCollect' and method 'onClick'");
    target.layoutMineCollect = Utils.castView(view, R.id.layout_mine_collect, "field 'layoutMineCollect'", LinearLayout.class);
    viewMineCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMineCollect = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect, "field 'tvMineCollect'", TextView.class);
  }

  @Override
  public void unbind() {
    DialMineFragment target = this.target;
    // A second call finds target null and throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPresetTitle = null;
    target.mReRecyclerViewPreset = null;
    target.tvHistoryTitle = null;
    target.mReRecyclerViewHistory = null;
    target.tvUseTitle = null;
    target.layoutMinePay = null;
    target.tvMinePay = null;
    target.layoutMineDownload = null;
    target.tvMineDownload = null;
    target.layoutMineTrial = null;
    target.tvMineTrial = null;
    target.layoutMineCollect = null;
    target.tvMineCollect = null;

    // Listeners are removed through the saved views because the fragment's matching fields were
    // just nulled above.
    viewMinePay.setOnClickListener(null);
    viewMinePay = null;
    viewMineDownload.setOnClickListener(null);
    viewMineDownload = null;
    viewMineTrial.setOnClickListener(null);
    viewMineTrial = null;
    viewMineCollect.setOnClickListener(null);
    viewMineCollect = null;
  }
}
