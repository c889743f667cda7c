/*
 * Registers six activity destinations of the "app" group in the ARouter map passed to loadInto,
 * each under a key equal to its own path. Every entry uses the same priority of -1, no
 * parameter-type map and Integer.MIN_VALUE as the extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.launcher.LauncherActivity;
import com.evdevan.xunoversea.mibrofit.view.share.ShareHomeActivity;
import com.evdevan.xunoversea.mibrofit.view.test.DevelopTestActivity;
import com.evdevan.xunoversea.mibrofit.view.tip.FunctionTipActivity;
import com.evdevan.xunoversea.mibrofit.view.tip.WebActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key, the path argument and the group argument must agree, since the group string is the
    // path's first segment. Renaming one without the others leaves a route that the router files
    // or looks up under the wrong name.
    atlas.put("/app/develop", RouteMeta.build(RouteType.ACTIVITY, DevelopTestActivity.class, "/app/develop", "app", null, -1, -2147483648));
    atlas.put("/app/function_launcher", RouteMeta.build(RouteType.ACTIVITY, LauncherActivity.class, "/app/function_launcher", "app", null, -1, -2147483648));
    atlas.put("/app/function_tip", RouteMeta.build(RouteType.ACTIVITY, FunctionTipActivity.class, "/app/function_tip", "app", null, -1, -2147483648));
    atlas.put("/app/home_share", RouteMeta.build(RouteType.ACTIVITY, ShareHomeActivity.class, "/app/home_share", "app", null, -1, -2147483648));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/web", "app", null, -1, -2147483648));
  }
}
