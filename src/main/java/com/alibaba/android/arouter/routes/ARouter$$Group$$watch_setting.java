/*
 * Builds the "watch_setting" group, eighteen activity screens of the settings module, each keyed
 * by its own path under "/watch_setting/". One call to loadInto adds all of them, so once the
 * router first resolves any path in this group, every other path in it is already present. The
 * entries share priority -1, a null parameter-type map and Integer.MIN_VALUE as extra, and differ
 * only in path and class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evdevan.module.settingwatch.ui.bind.GuideHealthSettingActivity;
import com.evdevan.module.settingwatch.ui.camera.CameraActivity;
import com.evdevan.module.settingwatch.ui.clock.ClockActivity;
import com.evdevan.module.settingwatch.ui.contact.ContactListActivity;
import com.evdevan.module.settingwatch.ui.find.DeviceFindActivity;
import com.evdevan.module.settingwatch.ui.health.HealthMonitorSettingActivity;
import com.evdevan.module.settingwatch.ui.health.HealthReminderActivity;
import com.evdevan.module.settingwatch.ui.health.HealthReminderMainActivity;
import com.evdevan.module.settingwatch.ui.health.HeartMonitorSettingActivity;
import com.evdevan.module.settingwatch.ui.health.SedentaryWarnActivity;
import com.evdevan.module.settingwatch.ui.nfc.NFCGuideActivity;
import com.evdevan.module.settingwatch.ui.setting.DeviceInfoActivity;
import com.evdevan.module.settingwatch.ui.setting.DeviceOtherSettingActivity;
import com.evdevan.module.settingwatch.ui.setting.SleepIntervalActivity;
import com.evdevan.module.settingwatch.ui.setting.SportGoalSettingActivity;
import com.evdevan.module.settingwatch.ui.setting.SportListSettingActivity;
import com.evdevan.module.settingwatch.ui.setting.SportSettingActivity;
import com.evdevan.module.settingwatch.ui.worldclock.WorldClockListActivity;

import java.util.Map;

/**
 * Holds no state, so the router can create it, call loadInto with its route map and then drop it.
 */
public class ARouter$$Group$$watch_setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The keys are written in alphabetical order, which only helps reading; a map lookup by key
    // does not depend on insertion order.
    atlas.put("/watch_setting/camera", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/watch_setting/camera", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/clock", RouteMeta.build(RouteType.ACTIVITY, ClockActivity.class, "/watch_setting/clock", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/contact_list", RouteMeta.build(RouteType.ACTIVITY, ContactListActivity.class, "/watch_setting/contact_list", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/device_info", RouteMeta.build(RouteType.ACTIVITY, DeviceInfoActivity.class, "/watch_setting/device_info", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/find_device", RouteMeta.build(RouteType.ACTIVITY, DeviceFindActivity.class, "/watch_setting/find_device", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/health_monitor_setting", RouteMeta.build(RouteType.ACTIVITY, HealthMonitorSettingActivity.class, "/watch_setting/health_monitor_setting", "watch_setting", null, -1, -2147483648));
    // Two paths lead to different reminder screens: "health_reminder" opens
    // HealthReminderMainActivity and "health_reminder_old" opens HealthReminderActivity, so
    // callers choose the screen by path alone.
    atlas.put("/watch_setting/health_reminder", RouteMeta.build(RouteType.ACTIVITY, HealthReminderMainActivity.class, "/watch_setting/health_reminder", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/health_reminder_old", RouteMeta.build(RouteType.ACTIVITY, HealthReminderActivity.class, "/watch_setting/health_reminder_old", "watch_setting", null, -1, -2147483648));
    // HeartMonitorSettingActivity and HealthMonitorSettingActivity share the health package but
    // take separate keys, so each path resolves only to its own class.
    atlas.put("/watch_setting/heart_monitor_setting", RouteMeta.build(RouteType.ACTIVITY, HeartMonitorSettingActivity.class, "/watch_setting/heart_monitor_setting", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/nfc_guide", RouteMeta.build(RouteType.ACTIVITY, NFCGuideActivity.class, "/watch_setting/nfc_guide", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/other_setting", RouteMeta.build(RouteType.ACTIVITY, DeviceOtherSettingActivity.class, "/watch_setting/other_setting", "watch_setting", null, -1, -2147483648));
    // The two "path_bind_" keys keep that prefix in the path string itself, so callers must
    // include it when navigating. GuideHealthSettingActivity comes from the bind package, and
    // SleepIntervalActivity comes from the setting package.
    atlas.put("/watch_setting/path_bind_guide_health_setting", RouteMeta.build(RouteType.ACTIVITY, GuideHealthSettingActivity.class, "/watch_setting/path_bind_guide_health_setting", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/path_bind_sleep_interval", RouteMeta.build(RouteType.ACTIVITY, SleepIntervalActivity.class, "/watch_setting/path_bind_sleep_interval", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/sedentary_warn", RouteMeta.build(RouteType.ACTIVITY, SedentaryWarnActivity.class, "/watch_setting/sedentary_warn", "watch_setting", null, -1, -2147483648));
    // Three sport paths map to three distinct setting classes. Adding another needs its own key,
    // since a repeated key would replace the earlier entry.
    atlas.put("/watch_setting/sport_goal_setting", RouteMeta.build(RouteType.ACTIVITY, SportGoalSettingActivity.class, "/watch_setting/sport_goal_setting", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/sport_list_setting", RouteMeta.build(RouteType.ACTIVITY, SportListSettingActivity.class, "/watch_setting/sport_list_setting", "watch_setting", null, -1, -2147483648));
    atlas.put("/watch_setting/sport_setting", RouteMeta.build(RouteType.ACTIVITY, SportSettingActivity.class, "/watch_setting/sport_setting", "watch_setting", null, -1, -2147483648));
    // This is the group's last entry; a path under "/watch_setting/" that is not put here cannot
    // be found through this class.
    atlas.put("/watch_setting/world_clock_list", RouteMeta.build(RouteType.ACTIVITY, WorldClockListActivity.class, "/watch_setting/world_clock_list", "watch_setting", null, -1, -2147483648));
  }
}
