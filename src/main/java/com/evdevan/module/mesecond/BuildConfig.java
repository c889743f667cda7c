package com.evdevan.module.mesecond;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evdevan.module.mesecond";
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.evdevan.xunoversea.mibrofit";
  public static final boolean IS_MONKEY = false;
}
