/*
 * Registers the two activity routes of the "third_sync" group, which this module's root class
 * points to by name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdevan.module.thirdsync.main.ThirdSyncMainActivity;
import com.evdevan.module.thirdsync.auth.ThirdAppAuthActivity;

import java.util.Map;

public class ARouter$$Group$$third_sync implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both routes sit in one group, so loading either path brings both into the router map in a
    // single loadInto call.
    atlas.put("/third_sync/main", RouteMeta.build(RouteType.ACTIVITY, ThirdSyncMainActivity.class, "/third_sync/main", "third_sync", null, -1, -2147483648));
    // "/third_sync/strava" opens the authorisation screen, which takes the code of every service in onNewIntent.
    atlas.put("/third_sync/strava", RouteMeta.build(RouteType.ACTIVITY, ThirdAppAuthActivity.class, "/third_sync/strava", "third_sync", null, -1, -2147483648));
  }
}
