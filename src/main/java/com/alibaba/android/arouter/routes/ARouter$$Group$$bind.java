/*
 * Fills the map given to loadInto with the "bind" group, which holds four activity screens and one
 * PROVIDER route, each keyed by its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdevan.module.bind.interfaces.impl.IBindNetServiceImpl;
import com.evdevan.module.bind.ui.BindDeviceActivity;
import com.evdevan.xunoversea.mibrofit.view.bind.BindDeviceListActivity;
import com.evdevan.module.bind.ui.BindDeviceTypeActivity;
import com.evdevan.module.bind.ui.MyDeviceListActivity;

import java.util.Map;

public class ARouter$$Group$$bind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bind/bind_device", RouteMeta.build(RouteType.ACTIVITY, BindDeviceActivity.class, "/bind/bind_device", "bind", null, -1, -2147483648));
    // Unlike its neighbours, this destination is imported from the app's view package rather than
    // the bind module, so the group spans both packages.
    atlas.put("/bind/bind_device_list", RouteMeta.build(RouteType.ACTIVITY, BindDeviceListActivity.class, "/bind/bind_device_list", "bind", null, -1, -2147483648));
    atlas.put("/bind/bind_device_type", RouteMeta.build(RouteType.ACTIVITY, BindDeviceTypeActivity.class, "/bind/bind_device_type", "bind", null, -1, -2147483648));
    atlas.put("/bind/my_device_list", RouteMeta.build(RouteType.ACTIVITY, MyDeviceListActivity.class, "/bind/my_device_list", "bind", null, -1, -2147483648));
    // This is the only non-activity entry in the group; as a PROVIDER route its class is created
    // as a service object rather than started as a screen.
    atlas.put("/bind/service", RouteMeta.build(RouteType.PROVIDER, IBindNetServiceImpl.class, "/bind/service", "bind", null, -1, -2147483648));
  }
}
