/*
 * Binds the DeviceFragment's fields to views found in a given root view, using the ButterKnife
 * library, and routes clicks on eleven of those views to the fragment's single onViewClicked
 * method. The constructor lets the base binding run first, then looks up each view by id, casts it
 * where a typed field needs it, and stores it on the fragment. Each clickable view is also kept in
 * a click field of this class. unbind undoes all of this in reverse: it clears the fragment's
 * fields, detaches the listeners and then hands off to the base binding.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Widget.NGridView;

public class DeviceFragment_ViewBinding extends BaseDeviceFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind, so a non-null value means the bindings are live;
   * a second unbind finds null and throws.
   */
  private DeviceFragment target;

  /**
   * Each click field holds a view that got a listener, so unbind can detach it later; views bound
   * without a listener, such as tv1 or viewOthersettings, get no such field.
   */
  private View clickScan;

  private View clickAdd;

  private View clickMarket;

  private View clickImage1;

  private View clickImage2;

  private View clickImage3;

  private View clickProtection;

  private View clickOtaUpdate;

  private View clickReset;

  private View clickDelDevice;

  private View clickEph;

  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    // The base binding receives the same target and root before any field of this class is looked
    // up.
    super(target, source);

    this.target = target;

    // findRequiredView fails with an exception naming the field in the quoted text when the id is
    // absent from the root, so a layout without one of these ids stops binding here rather than
    // leaving a null field.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Reused for each view that needs both a field and a listener, since the raw view is needed
    // for the listener and the click field as well as the cast.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    // castView throws if the view found under this id is not an ImageView, so a layout type change
    // surfaces at bind time.
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    clickScan = view;
    // ButterKnife's debouncing listener drops a click that comes while an earlier click is still
    // being handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the eleven sources apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    clickAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.rlData = Utils.findRequiredView(source, R.id.rl_data, "field 'rlData'");
    view = Utils.findRequiredView(source, R.id.ll_market, "field 'llMarket' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so any view type under this id binds.
    target.llMarket = view;
    clickMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image1, "field 'ivImage1' and method 'onViewClicked'");
    target.ivImage1 = Utils.castView(view, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    clickImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image2, "field 'ivImage2' and method 'onViewClicked'");
    target.ivImage2 = Utils.castView(view, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    clickImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image3, "field 'ivImage3' and method 'onViewClicked'");
    target.ivImage3 = Utils.castView(view, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    clickImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NGridView.class);
    target.tvAddDevice = Utils.findRequiredViewAsType(source, R.id.tv_addDevice, "field 'tvAddDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_protection, "field 'viewProtection' and method 'onViewClicked'");
    target.viewProtection = Utils.castView(view, R.id.view_protection, "field 'viewProtection'", FunctionSettingView.class);
    clickProtection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with no listener, so clicks on this view are not routed to onViewClicked.
    target.viewOthersettings = Utils.findRequiredViewAsType(source, R.id.view_othersettings, "field 'viewOthersettings'", FunctionSettingView.class);
    view = Utils.findRequiredView(source, R.id.view_ota_update, "field 'viewOtaUpdate' and method 'onViewClicked'");
    target.viewOtaUpdate = Utils.castView(view, R.id.view_ota_update, "field 'viewOtaUpdate'", FunctionSettingView.class);
    clickOtaUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_reset, "field 'viewReset' and method 'onViewClicked'");
    target.viewReset = Utils.castView(view, R.id.view_reset, "field 'viewReset'", FunctionSettingView.class);
    clickReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_delDevice, "field 'viewdelDevice' and method 'onViewClicked'");
    target.viewdelDevice = Utils.castView(view, R.id.view_delDevice, "field 'viewdelDevice'", FunctionSettingView.class);
    clickDelDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_eph, "field 'viewEph' and method 'onViewClicked'");
    target.viewEph = Utils.castView(view, R.id.view_eph, "field 'viewEph'", FunctionSettingView.class);
    clickEph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the rest of the method still
    // reaches the fragment.
    DeviceFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled click
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 fields set by the constructor are cleared, so the fragment holds no view references
    // once unbound.
    target.statusBar = null;
    target.ivScan = null;
    target.ivAdd = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.rlData = null;
    target.llMarket = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.tvStep = null;
    target.tvKcal = null;
    target.tvDistance = null;
    target.mGridView = null;
    target.tvAddDevice = null;
    target.viewProtection = null;
    target.viewOthersettings = null;
    target.viewOtaUpdate = null;
    target.viewReset = null;
    target.viewdelDevice = null;
    target.viewEph = null;

    // Each listener captures the target fragment, so a view that outlived unbind would still keep
    // the fragment reachable; detaching all 11 listeners breaks that link.
    clickScan.setOnClickListener(null);
    clickScan = null;
    clickAdd.setOnClickListener(null);
    clickAdd = null;
    clickMarket.setOnClickListener(null);
    clickMarket = null;
    clickImage1.setOnClickListener(null);
    clickImage1 = null;
    clickImage2.setOnClickListener(null);
    clickImage2 = null;
    clickImage3.setOnClickListener(null);
    clickImage3 = null;
    clickProtection.setOnClickListener(null);
    clickProtection = null;
    clickOtaUpdate.setOnClickListener(null);
    clickOtaUpdate = null;
    clickReset.setOnClickListener(null);
    clickReset = null;
    clickDelDevice.setOnClickListener(null);
    clickDelDevice = null;
    clickEph.setOnClickListener(null);
    clickEph = null;

    // Runs last, so the base binding clears its own fields only after this class has released
    // everything it bound.
    super.unbind();
  }
}
