package com.garlafen.dtdc.riderapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "io.garlafen.fieldops";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 378;
  public static final String VERSION_NAME = "5.4.6";
  public static final String APP_BUILD_SOURCE = "";
  public static final String API_BASE_URL = "https://app.backend.example/api/";
  public static final String FLAVOR = "prod3PLPlaystore";
}
