/*
 * Adds the two activity routes of the "health" group to the given map, under "/health/ring" and
 * "/health/second". Both use priority -1, no parameter types and Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdevan.module.health.ui.HealthSecondPageAc;
import com.evdevan.module.health.ui.healthring.HealthRingActivity;

import java.util.Map;

public class ARouter$$Group$$health implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/health/ring", RouteMeta.build(RouteType.ACTIVITY, HealthRingActivity.class, "/health/ring", "health", null, -1, -2147483648));
    atlas.put("/health/second", RouteMeta.build(RouteType.ACTIVITY, HealthSecondPageAc.class, "/health/second", "health", null, -1, -2147483648));
  }
}
