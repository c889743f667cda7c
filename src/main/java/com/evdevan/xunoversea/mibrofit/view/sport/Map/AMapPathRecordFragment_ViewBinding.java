/*
 * Binds AMapPathRecordFragment's map view field to the R.id.mMapView view in the given layout and
 * throws if that view is missing. unbind clears the field and throws if it is called a second
 * time.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evdevan.xunoversea.mibrofit.R;

public class AMapPathRecordFragment_ViewBinding implements Unbinder {
  private AMapPathRecordFragment target;

  public AMapPathRecordFragment_ViewBinding(AMapPathRecordFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    AMapPathRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
