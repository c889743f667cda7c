/*
 * Maps the group name "third_sync" to its group class; the key must equal the group string used in
 * that class's entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulethirdsync implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_sync", ARouter$$Group$$third_sync.class);
  }
}
