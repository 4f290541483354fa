package com.pluto.plugins.datastore.pref;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.pluto.plugins.datastore.pref";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 2000500L;
  public static final String VERSION_NAME = "2.0.5";
  public static final String GIT_SHA = "5db56e4650";
}
