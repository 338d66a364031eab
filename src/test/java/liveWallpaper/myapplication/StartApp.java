/*
 * Runs the app under Robolectric as a viewer rather than a check, with MoreAppsServer serving
 * stubs/moreapps. It starts the launcher activity, or each class named in the comma-separated
 * system property "start". For a BroadcastReceiver, it calls onReceive, then prints and taps the
 * first notification posted. It then follows the chain of started activities: each one gets about
 * 3 s for background work, is drawn to target/screens/<SimpleName>.png, and then gets 6 s of
 * looper time, so timed starts such as the splash's 5 s handoff take place. An intent without a
 * component ends the chain and is printed.
 */
package liveWallpaper.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): does the host's part. It starts the launcher activity, or each class of
 * -Dstart=a,b (an activity, or a receiver whose notification is then tapped), lets the splash's
 * 5 s pass, prints each screen that opens and writes its picture to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Robolectric log output goes to stdout, so tracker hits and app logs print in line with
        // the screens.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        HttpServer server = MoreAppsServer.start(new File("stubs/moreapps"));
        try {
            String start = System.getProperty("start", "");
            if (start.isEmpty())
                start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
            for (String name : start.split(",")) {
                Intent intent = new Intent().setClassName(app, name);
                Class<?> target = Class.forName(name);
                if (BroadcastReceiver.class.isAssignableFrom(target)) {
                    ((BroadcastReceiver) target.newInstance()).onReceive(app, intent);
                    // This takes the first posted notification; a receiver that posts none makes
                    // get(0) throw.
                    Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
                    System.out.println("notification: " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText());
                    n.contentIntent.send();
                    // Tapping runs the content PendingIntent, and the activity it starts heads the
                    // chain. If it starts nothing, intent is null and the loop is skipped.
                    intent = shadowOf((android.app.Application) app).getNextStartedActivity();
                }
                while (intent != null) {
                    Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                    System.out.println("screen: " + a.getClass().getName());
                    for (int i = 0; i < 30; i++) { // background work: downloads, blur
                        Thread.sleep(100);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                    save(a);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                    intent = shadowOf(a).getNextStartedActivity();
                    if (intent != null && intent.getComponent() == null) {
                        System.out.println("opens: " + intent);
                        intent = null;
                    }
                }
            }
        } finally {
            server.stop(0);
        }
    }

    static void save(Activity a) throws Exception {
        View v = a.getWindow().getDecorView();
        // Math.max(1, …) is used because createBitmap rejects a size of zero, as with a decor view
        // that has not been laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("target/screens/" + a.getClass().getSimpleName() + ".png");
        // Creates target/screens if it is missing. A screen class reached twice overwrites its
        // earlier picture.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + f);
    }
}
