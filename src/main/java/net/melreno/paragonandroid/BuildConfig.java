package net.melreno.paragonandroid;

/**
 * Automatic generated code.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "net.melreno.paragonandroid";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.80.46.00";
  public static final int VERSION_CODE = 2804600;
}
