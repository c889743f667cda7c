/*
 * Connects each field of a SearchDeviceAdapter.MainHolder to its view in an inflated row, and
 * later detaches them. The constructor looks up five ids in the source view through ButterKnife's
 * Utils, which throws if an id is absent or, for typed lookups, if the view has the wrong class.
 * unbind nulls those fields once and refuses a second call.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SearchDeviceAdapter$MainHolder_ViewBinding implements Unbinder {
  private SearchDeviceAdapter.MainHolder target;

  public SearchDeviceAdapter$MainHolder_ViewBinding(SearchDeviceAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnConnectSelect = Utils.findRequiredViewAsType(source, R.id.btn_connect_select, "field 'btnConnectSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the view fields, so any later unbind call
    // sees null and throws.
    SearchDeviceAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvStatus = null;
    target.btnConnectSelect = null;
  }
}
