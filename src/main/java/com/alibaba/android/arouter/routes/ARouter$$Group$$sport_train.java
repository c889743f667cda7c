/*
 * Registers the three activity screens of the "sport_train" group. The router reaches this class
 * through the root entry that maps "sport_train" to it, so that name must match the group argument
 * used here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdevan.module.sport.train.ui.detail.TPDetailsActivity;
import com.evdevan.module.sport.train.ui.report.ReportActivity;
import com.evdevan.module.sport.train.ui.report.WeekReportActivity;

import java.util.Map;

public class ARouter$$Group$$sport_train implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sport_train/details", RouteMeta.build(RouteType.ACTIVITY, TPDetailsActivity.class, "/sport_train/details", "sport_train", null, -1, -2147483648));
    atlas.put("/sport_train/report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/sport_train/report", "sport_train", null, -1, -2147483648));
    // The two report paths point at different classes, and each needs its own key, because a
    // repeated key would make the later put replace the earlier entry.
    atlas.put("/sport_train/week_report", RouteMeta.build(RouteType.ACTIVITY, WeekReportActivity.class, "/sport_train/week_report", "sport_train", null, -1, -2147483648));
  }
}
