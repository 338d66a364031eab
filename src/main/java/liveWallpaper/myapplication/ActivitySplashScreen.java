/*
 * Runs the launch screen. It counts app opens, sets default preferences and a one-shot
 * notification alarm on first run, and records the real screen size. It also starts a background
 * download of the more-apps list into preferences, puts a blurred asset wallpaper under the live
 * background, and loads an interstitial ad unless the "rateUs" extra is set. Five seconds after
 * onCreate, showInter either shows the loaded ad or calls nextActivity, which hands the
 * LayerManager to ActivityMain through a static field. If the delay expires while the activity is
 * paused, showInter runs at the next resume instead.
 */
package liveWallpaper.myapplication;

import UEnginePackage.Utils.AppConfig;
import UEnginePackage.Views.LiveWallpaperView;
import UEnginePackage.layers.LayerManager;
import UEnginePackage.layers.WallpaperLayer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import com.quasavia.AlarmReceiverr;

import utils.ImageUtils;
import utils.PrefLoader;
import utils.Uprocess;
import utils.Uscreen;
import utils.Utask;
import utils.onReady;

public class ActivitySplashScreen extends basActivity {
    Handler h = new Handler();
    /**
     * splashInter turns false when started with the rateUs extra. interShowed means the ad was
     * shown or closed. interCalled stops onResume from calling showInter again. firstResume makes
     * the onResume that follows onCreate do nothing.
     */
    boolean splashInter = true, handlerFinished = false, interShowed = false, interCalled = false, firstResume = false;

    InterstitialAd mInterstitialAdSplash;
    LiveWallpaperView liveWallpaperBg;
    /**
     * Written by the download thread in getMoreApps and then saved to preferences from that same
     * thread.
     */
    String result = "";

    boolean activityVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics.setCurrentScreen(this, "SplashScreen", null);
        // The stored open count is read as a number, incremented, and saved back as a string.
        int appopen = PrefLoader.LoadPref("openes", this) + 1;
        PrefLoader.SavePref("openes", "" + appopen, this);
        postEvent("appOpen",appopen+" times");

        AdsLoader.init();
        setContentView(R.layout.activity_splash_screen);
        liveWallpaperBg = findViewById(R.id.liveWallpaperBg);
        LayerManager lm = new LayerManager("bg/bg_live_wallpaper.json", Uscreen.getBound(this));

        // Once the layers are loaded, the first asset wallpaper is loaded as the background.
        lm.loadLayers(this, new onReady() {
            @Override
            public void ready(Object o) {
                loadBackground(AppConfig.listAssetsWallpapers().get(0));
            }
        });
        liveWallpaperBg.setLayerManager(lm);

        Uscreen.Init(this);
        setupPrefs();
        // When the delay ends, the screen is only advanced if it is visible. Otherwise onResume
        // calls showInter later, because handlerFinished is now true.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                handlerFinished = true;
                if (activityVisible)
                    showInter();
            }
        }, 5000);
        initScreenSize();
        getMoreApps();


        // getExtras() returns null when the intent has no extras. The resulting exception is
        // ignored, leaving splashInter true.
        try {
            if (getIntent().getExtras().getBoolean("rateUs")) {
                splashInter = false;
            }
        } catch (Exception e) {
        }

        if (splashInter) {
            loadInter();
        }

    }

    void loadBackground(final String imageName) {

        new Utask(Statics.wallpaperFolder + imageName, new Uprocess() {
            @Override
            public void onPreRun(Object params) {

            }

            @Override
            public Object onRun(Object params) {
                Bitmap b = ImageUtils.getBitmapFromAsset(App.c(), "wallpapers/" + imageName);
                b = ImageUtils.fastblur(b, 0.4f, 15);
                return b;

            }

            @Override
            public void onFinish(Object o) {
                Bitmap b = (Bitmap) o;
                // If the layer manager has no wallpaper layer yet, one is created from the bitmap
                // and inserted at position 0. Either way, its path and image are then set to the
                // new wallpaper.
                if (liveWallpaperBg.getLayerManager() != null) {
                    WallpaperLayer l = liveWallpaperBg.getLayerManager().getWallpaper();
                    if (l == null) {
                        l = new WallpaperLayer(b, Uscreen.getBound(App.c()), "");
                        liveWallpaperBg.getLayerManager().addLayer(0, l);
                    }
                    l.wallpaperPath = imageName;
                    if (l != null)
                        l.wallpaper.image = b;
                }
            }
        });



    }

    void loadInter() {
        mInterstitialAdSplash = new InterstitialAd(App.c());
        mInterstitialAdSplash.setAdUnitId(App.c().getString(R.string.admob_interstitial_id));
        mInterstitialAdSplash.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int p1) {


                super.onAdFailedToLoad(p1);
                Log.e("interSplash ", "inter faild " + p1);
                // After a failed load, isLoaded() stays false, so showInter goes straight to
                // nextActivity.
                mInterstitialAdSplash.setAdListener(null);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("interSplash ", "inter loaded");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("interSplash ", "inter closed ");
                // Closing the ad is what moves on when the ad was shown. showInter itself does not
                // call nextActivity in that case.
                interShowed = true;

                mInterstitialAdSplash.setAdListener(null);
                nextActivity();
            }

        });

        mInterstitialAdSplash.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // If the delayed runnable has not run yet, it is removed so it cannot act on a destroyed
        // activity, and AdsLoader.destroy is called.
        if (!handlerFinished) {
            h.removeCallbacksAndMessages(null);
            AdsLoader.destroy();

        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on the splash screen
    }

    void initScreenSize() {
        Display disp = getWindowManager().getDefaultDisplay();
        Point screen = new Point();
        // getRealSize gives the full display size without subtracting system decorations.
        disp.getRealSize(screen);

        Log.e("screenSize3", screen.x + "/" + screen.y);
        PrefLoader.SavePref("screenHeight", "" + screen.y, this);
        PrefLoader.SavePref("screenWidth", "" + screen.x, this);
        Uscreen.width = screen.x;
        Uscreen.height = screen.y;
    }

    private void setupPrefs() {
        // The defaults and the alarm are only applied while firstOpen reads 0. Saving "1" here
        // keeps later launches from repeating them.
        if (PrefLoader.LoadPref("firstOpen", this) == 0) {
            PrefLoader.SavePref("firstOpen", "1", this);
            PrefLoader.SavePref(Statics.lastSelectedTouchEffectPref, "4", this);
            PrefLoader.SavePref(Statics.lastSelectedParticlePref, "1", this);
            PrefLoader.SavePref("speed", getString(R.string.defaultParticleSpeed), this);
            PrefLoader.SavePref("size", getString(R.string.defaultParticleSize), this);
            PrefLoader.SavePref("count", getString(R.string.defaultParticleCount), this);
            initNotifications();

        }

    }

    /**
     * Checks happen in order. With rateUs set, it advances at once. If the ad was already shown,
     * it advances. Otherwise it marks the ad shown and shows it if loaded, or advances if it is
     * not.
     */
    void showInter() {
        interCalled = true;
        Log.e("splash", "showInter");
        if (!splashInter) {
            nextActivity();
        } else if (interShowed) {
            Log.e("splash", "inter showed");
            nextActivity();
        } else {
            interShowed = true;
            if (mInterstitialAdSplash == null || !mInterstitialAdSplash.isLoaded()) {
                nextActivity();
            } else {
                mInterstitialAdSplash.show();
            }
        }

    }

    void nextActivity() {
        Log.e("splash", "next Activity called");
        // ActivityMain receives the already loaded layers through this static field instead of
        // loading them again.
        ActivityMain.lm = liveWallpaperBg.getLayerManager();
        Intent i = new Intent(ActivitySplashScreen.this, ActivityMain.class);
        if (!splashInter)
            i.putExtra("rateUs", true);
        startActivity(i);

        // The listener is removed so a late onAdClosed cannot call nextActivity a second time.
        if (mInterstitialAdSplash != null) {
            mInterstitialAdSplash.setAdListener(null);
            mInterstitialAdSplash = null;
        }

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityVisible = true;
        // The first onResume comes right after onCreate, before the delay can have finished, so it
        // only sets the flag.
        if (!firstResume) {
            firstResume = true;
            return;
        }
        if (activityVisible && handlerFinished && !interCalled)
            showInter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityVisible = false;
    }

    void getMoreApps() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Lines are concatenated without separators, so the cached value is the response
                // body with its line breaks removed.
                result = "";
                String url = "";
                HttpURLConnection myConnection = null;
                BufferedReader in = null;
                try {
                    url = getString(R.string.moreAppsLink);
                    Log.d("moreApps ", "getting data from this link : " + url);
                    URL githubEndpoint = new URL(url);
                    myConnection = (HttpURLConnection) githubEndpoint.openConnection();
                    // Only a 60-second connect timeout is set. The read is left at the
                    // connection's default timeout.
                    myConnection.setConnectTimeout(60 * 1000);
                    in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        result += inputLine;
                    }
                    Log.d("moreApps exception", "data arrived");

                    in.close();
                } catch (Exception e) {
                    Log.d("moreApps", "exception " + e.toString());
                } finally {
                    try {
                        if (in != null) in.close();
                    } catch (IOException e) {
                    }
                    if (myConnection != null) myConnection.disconnect();
                }

                Log.e("moreApps", "result " + result);
                // This is a substring check, not JSON validation. Anything that contains "apps" is
                // cached and parsed later in ActivityMoreApps, while everything else stores an
                // empty string, which that screen treats as no data.
                if (result != null && result.indexOf("apps") != -1) {
                    PrefLoader.SavePref("moreApps", result, getApplicationContext());
                } else {
                    PrefLoader.SavePref("moreApps", "", getApplicationContext());
                }

            }
        });
        t.start();
    }

    protected void initNotifications() {
        Log.d("Comments", "First time");
        Intent intent = new Intent(this, AlarmReceiverr.class);
        // Request code 1 with FLAG_ONE_SHOT makes the PendingIntent usable for a single broadcast.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // 1000 * 60 * 60 * 25 = 90,000,000 ms, so the alarm fires 25 hours after first run and
        // wakes the device if needed.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60 * 60 * 25, pendingIntent);
    }
}
