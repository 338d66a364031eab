/*
 * Tests app start and ActivitySplashScreen under Robolectric with native graphics, so bitmaps hold
 * real pixels. The splash counts opens in "openes", writes first-launch defaults once and
 * schedules an AlarmReceiverr alarm. After 5 s it starts ActivityMain, handing over its layer
 * manager through the static ActivityMain.lm. It also loads a blurred bundled wallpaper in the
 * background and caches the more-apps list fetched from the moreAppsLink server. waitFor is the
 * shared poll helper that the crash mail tests use too.
 */
package liveWallpaper.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import UEnginePackage.Utils.AppConfig;
import UEnginePackage.Views.LiveWallpaperView;
import UEnginePackage.layers.WallpaperLayer;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import com.quasavia.AlarmReceiverr;
import com.quasavia.application.AnalyticsExceptionApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import utils.ImageUtils;
import utils.PrefLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySplashScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Context c = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), running queued main-looper work between
     * checks so results posted back to the main thread get delivered. On timeout it returns
     * without failing, which leaves the caller's assertions to report the problem.
     */
    public static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void appStartCreatesTheAnalyticsTracker() {
        // The Robolectric application must be App's own instance, so its onCreate has run and
        // created the tracker.
        assertSame(App.getInstance(), RuntimeEnvironment.getApplication());
        AnalyticsExceptionApplication.track("cat", "act", "lab");
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        // The tracker line also holds the tracking id and the adid flag, so only the ending hit
        // map is compared.
        assertTrue(hits.get(hits.size() - 1).msg.endsWith("{category=cat, action=act, label=lab}"));
    }

    @Test
    public void splashCountsOpensSetsFirstLaunchDefaultsOnceAndOpensTheMainScreen() {
        ActivitySplashScreen splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup().get();
        assertEquals(1, PrefLoader.LoadPref("openes", c));
        // These are the first-launch defaults: touch effect "4", and the particle count taken from
        // resources.
        assertEquals("4", PrefLoader.LoadPrefString(Statics.lastSelectedTouchEffectPref, c));
        assertEquals(c.getString(R.string.defaultParticleCount), PrefLoader.LoadPrefString("count", c));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm must fire 25 hours from now, which is 25 × 3 600 000 = 90 000 000 ms, with 60
        // s of slack for time spent before this read.
        assertEquals(25 * 3600_000L, alarm.triggerAtTime - System.currentTimeMillis(), 60_000);
        assertEquals(AlarmReceiverr.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // At 4900 ms nothing has started yet. The further 100 ms reaches the 5000 ms handoff to
        // ActivityMain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The main activity's first content child must show the same layer manager that the splash
        // built.
        assertSame(splash.liveWallpaperBg.getLayerManager(), ActivityMain.lm);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        assertSame(ActivityMain.lm, ((LiveWallpaperView) content.getChildAt(0)).getLayerManager());

        // On a second launch the edited count "99" must survive, proving the defaults are written
        // only once. Meanwhile the open counter rises to 2, and the alarm list still holds a
        // single alarm.
        PrefLoader.SavePref("count", "99", c);
        Robolectric.buildActivity(ActivitySplashScreen.class).setup();
        assertEquals(2, PrefLoader.LoadPref("openes", c));
        assertEquals("99", PrefLoader.LoadPrefString("count", c));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void splashBlursTheFirstBundledWallpaperInBehindTheLayers() throws Exception {
        final ActivitySplashScreen splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup().get();
        // The wallpaper is loaded off the main thread, so the test polls until the layer manager
        // has one.
        waitFor(() -> splash.liveWallpaperBg.getLayerManager().getWallpaper() != null);
        WallpaperLayer l = splash.liveWallpaperBg.getLayerManager().getWallpaper();
        String first = AppConfig.listAssetsWallpapers().get(0);
        assertEquals(first, l.wallpaperPath);
        Bitmap original = ImageUtils.getBitmapFromAsset(c, "wallpapers/" + first);
        // The blurred image is 0.4 of the asset's width, rounded: for example, a 1080-px-wide
        // asset gives 432.
        assertEquals(Math.round(original.getWidth() * 0.4f), l.wallpaper.image.getWidth());
    }

    @Test
    public void fastblurMixesColoursAcrossAnEdge() {
        // A 20×10 bitmap, black for x 0–9 and white for x 10–19, so the edge lies between columns
        // 9 and 10.
        Bitmap b = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        for (int x = 10; x < 20; x++)
            for (int y = 0; y < 10; y++)
                b.setPixel(x, y, Color.WHITE);
        // Columns 2 and 17 lie far from the edge and must stay pure. Column 9 touches the white
        // half, so its red must land strictly between 0 and 255. Every column is uniform, so row 0
        // matches row 5, and grey keeps blue equal to red.
        Bitmap blurred = ImageUtils.fastblur(b, 1f, 2);
        assertEquals(Color.BLACK, blurred.getPixel(2, 5));
        assertEquals(Color.WHITE, blurred.getPixel(17, 5));
        int edge = Color.red(blurred.getPixel(9, 5));
        assertTrue(edge > 0 && edge < 255);
        assertEquals(edge, Color.blue(blurred.getPixel(9, 0)));
    }

    @Test
    public void splashCachesTheMoreAppsListAndClearsItWhenTheAnswerHasNoApps() throws Exception {
        File apps = new File(tmp.getRoot(), "apps.json");
        String list = "{\"apps\":[{\"name\":\"A\",\"icon\":\"i\",\"link\":\"l\",\"ticket\":\"t\"}]}";
        Files.write(apps.toPath(), list.getBytes("UTF-8"));
        HttpServer server = MoreAppsServer.start(tmp.getRoot());
        try {
            Robolectric.buildActivity(ActivitySplashScreen.class).setup();
            waitFor(() -> !PrefLoader.LoadPrefString("moreApps", c).isEmpty());
            assertEquals(list, PrefLoader.LoadPrefString("moreApps", c));

            // When an answer has no apps, the next splash start must empty the cache rather than
            // keep the old list.
            Files.write(apps.toPath(), "{\"error\":1}".getBytes("UTF-8"));
            Robolectric.buildActivity(ActivitySplashScreen.class).setup();
            waitFor(() -> PrefLoader.LoadPrefString("moreApps", c).isEmpty());
            assertEquals("", PrefLoader.LoadPrefString("moreApps", c));
        } finally {
            // The server is stopped in finally so its port is freed even when a check fails.
            server.stop(0);
        }
    }
}
