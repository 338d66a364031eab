package liveWallpaper.myapplication;

import android.content.Context;

import com.quasavia.application.AnalyticsExceptionApplication;

/**
 * The one Application of the app: the analytics tracker and crash mail of its base, and the
 * context that static callers reach through c().
 */
public class App extends AnalyticsExceptionApplication {
    private static App instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context c() {
        return instance.getApplicationContext();
    }
}
