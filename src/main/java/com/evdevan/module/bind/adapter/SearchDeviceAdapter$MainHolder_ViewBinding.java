/*
 * Fills a search row holder's five view fields from its row view by id, requiring each view and
 * checking the image and text types, and nulls them again on unbind.
 */
package com.evdevan.module.bind.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.bind.R;

public class SearchDeviceAdapter$MainHolder_ViewBinding implements Unbinder {
  private SearchDeviceAdapter.MainHolder target;

  public SearchDeviceAdapter$MainHolder_ViewBinding(SearchDeviceAdapter.MainHolder target, View source) {
    this.target = target;

    target.layoutMain = Utils.findRequiredView(source, R.id.layoutMain, "field 'layoutMain'");
    target.btnConnectSelect = Utils.findRequiredViewAsType(source, R.id.btnConnectSelect, "field 'btnConnectSelect'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchDeviceAdapter.MainHolder target = this.target;
    // Unbind works once; calling it again throws because the target was already cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.btnConnectSelect = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvMac = null;
  }
}
