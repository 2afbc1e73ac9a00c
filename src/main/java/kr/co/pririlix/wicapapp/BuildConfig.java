package kr.co.pririlix.wicapapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "kr.co.pririlix.wicapapp";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "0.0.0.123";
}
