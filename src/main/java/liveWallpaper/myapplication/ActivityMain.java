package liveWallpaper.myapplication;

import UEnginePackage.Views.LiveWallpaperView;
import UEnginePackage.layers.LayerManager;

import android.os.Bundle;

/** The main screen: shows the live wallpaper layers that the splash screen loaded. */
public class ActivityMain extends basActivity {
    public static LayerManager lm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics.setCurrentScreen(this, "ActivityMain", null);
        LiveWallpaperView view = new LiveWallpaperView(this, null);
        view.setLayerManager(lm);
        setContentView(view);
    }
}
