package com.garrotix.pay.saas;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garrotix.pay.saas";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zzsyfy";
  public static final int VERSION_CODE = 2026112300;
  public static final String VERSION_NAME = "5.1.0";
  public static final String APP_PARAM = "bigCashier";
  public static final int APP_TYPE = 1;
}
