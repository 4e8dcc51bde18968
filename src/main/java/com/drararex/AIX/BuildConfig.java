package com.drararex.AIX;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.drararex.AIX";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 4;

  public static final String VERSION_NAME = "V1.0.4";

  public static final int BOOKING_FLOW = 1;
}
