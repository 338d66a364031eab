package com.quasavia;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "live.wallpaper.blue.gold.rose.luxury";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "liveWallpaperBluegold";
    public static final int VERSION_CODE = 96;
    public static final String VERSION_NAME = "9.6";
}
