package dk.velrotor.archive;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "dk.velrotor.archive";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2012312825-15-gd031c3c2";
  public static final String BRANCH = "19.34.0-release";
}
