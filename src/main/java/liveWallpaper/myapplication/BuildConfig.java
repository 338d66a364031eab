package liveWallpaper.myapplication;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "live.wallpaper.blue.gold.rose.luxury";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "release_lwp_bluegoldrose";
  public static final int VERSION_CODE = 124;
  public static final String VERSION_NAME = "12.3";
}
