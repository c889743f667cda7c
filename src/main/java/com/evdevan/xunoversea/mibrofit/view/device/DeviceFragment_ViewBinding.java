/*
 * Binds DeviceFragment's views on top of the base device-fragment binding, which runs first
 * through super. Seven views get a DebouncingOnClickListener, and every one calls
 * target.onViewClicked(v), so the fragment must tell them apart by the clicked view's id. Four of
 * those views have no field in the fragment, so this class keeps its own reference to each clicked
 * view. unbind nulls the fragment fields, detaches every listener through those references, and
 * only then hands over to the base unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DeviceFragment_ViewBinding extends BaseDeviceFragment_ViewBinding {
  /**
   * Set after super so this subclass keeps its own typed reference to the fragment; unbind uses it
   * to clear the fields bound here.
   */
  private DeviceFragment target;

  private View ivScanView;
  private View llMarketView;
  private View viewDelDeviceView;
  private View ivSwitchView;
  private View tvStatusView;
  private View layoutNoConnectTipView;
  private View btnAddView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    // The description names both the field and the click method, so a lookup failure reports both
    // uses of the id.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    // Debouncing filters repeated clicks that arrive in quick succession, so one tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_market, "field 'llMarket' and method 'onViewClicked'");
    target.llMarket = view;
    llMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWatchDial = Utils.findRequiredViewAsType(source, R.id.tv_watch_dial, "field 'tvWatchDial'", TextView.class);
    target.tvWatchDialDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_dial_desc, "field 'tvWatchDialDesc'", TextView.class);
    target.ivWatchDial = Utils.findRequiredViewAsType(source, R.id.iv_watch_dial, "field 'ivWatchDial'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_del_device, "field 'viewDelDevice' and method 'onViewClicked'");
    target.viewDelDevice = Utils.castView(view, R.id.view_del_device, "field 'viewDelDevice'", Button.class);
    viewDelDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id and the next three are bound only for clicks; only the references saved here let
    // unbind remove their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_switch, "method 'onViewClicked'");
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "method 'onViewClicked'");
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_connect_tip, "method 'onViewClicked'");
    layoutNoConnectTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivScan = null;
    target.tvTitle = null;
    target.llMarket = null;
    target.tvWatchDial = null;
    target.tvWatchDialDesc = null;
    target.ivWatchDial = null;
    target.mRecyclerView = null;
    target.viewDelDevice = null;

    // Each listener is removed before its saved reference is dropped, because afterwards nothing
    // else here can reach the view.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llMarketView.setOnClickListener(null);
    llMarketView = null;
    viewDelDeviceView.setOnClickListener(null);
    viewDelDeviceView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    layoutNoConnectTipView.setOnClickListener(null);
    layoutNoConnectTipView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    // The base unbind runs last, after this class has released everything it bound itself.
    super.unbind();
  }
}
