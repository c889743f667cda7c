package com.evdevan.module.aicoach;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evdevan.module.aicoach";
  public static final String BUILD_TYPE = "release";
  /** The AI coach back end: the app's back end address from the setting (see AppInfo). */
  public static final String AI_COACH_API_BASE = AppInfo.getServiceUrl();
}
