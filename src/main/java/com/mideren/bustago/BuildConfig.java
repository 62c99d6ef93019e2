package com.mideren.bustago;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mideren.bustago";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Real";
  public static final int VERSION_CODE = 251;
  public static final String VERSION_NAME = "2.5.1";
  public static final String BUSTAGO_SERVER_URL = "https://m.service.example:888/mobile/index.jsp";
  public static final Boolean TAGLESS_REAL_SERVER = true;
  public static final boolean PRODUCTION_MODE = true;
}
