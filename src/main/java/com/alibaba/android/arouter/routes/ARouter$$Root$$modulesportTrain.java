/*
 * Maps the group name "sport_train" to its group class, so the router loads those routes only when
 * that group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulesportTrain implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sport_train", ARouter$$Group$$sport_train.class);
  }
}
