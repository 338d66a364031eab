package com.quasavia.application;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quasavia.mail.Mail;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Application subclass that creates one shared analytics tracker at startup for static callers to
 * use.
 */
public class AnalyticsExceptionApplication extends Application {
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    /**
     * Gets the {@link GoogleAnalytics} instance for this {@link Application}.
     *
     * @return analytics
     */
    public static GoogleAnalytics getAnalytics() {
        return sAnalytics;
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     *
     * @return tracker
     */
    private static Tracker getTracker() {
        return sTracker;
    }

    /**
     * sTracker is assigned only in setupAnalytics, so callers depend on onCreate having run first.
     */
    public static void track(String cat, String action, String label) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(cat)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setupAnalytics();
        setupExceptionTracking();
    }

    private void setupAnalytics() {
        sAnalytics = GoogleAnalytics.getInstance(this);

        sTracker = sAnalytics.newTracker("UA-XXXXXXXXX-X");
        sTracker.enableAdvertisingIdCollection(true);
    }

    private void setupExceptionTracking() {
        // The earlier default handler is captured so the wrapper can mail every crash and still
        // hand it on.
        final Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handleUncaughtException(t, e);
                exceptionHandler.uncaughtException(t, e);
            }
        });
    }

    /**
     * Builds a crash mail whose body is the full stack trace. For version 12.3 the subject reads
     * "#crash v.12.3 <package>: <message>".
     */
    public void handleUncaughtException(Thread thread, Throwable e) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);

        final Mail mail = new Mail("crash-sender@mail.example", "PASSWORD_PLACEHOLDER");
        mail.setTo(new String[]{"crash-reports@mail.example", "developer@mail.example"});
        mail.setFrom("crash-reports@mail.example");

        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            // Falls back to "0" when the package lookup fails, so the subject can still be built.
            versionName = "0";
            e1.printStackTrace();
        }
        mail.setSubject("#crash v." + versionName + " " + getPackageName() + ": " + e.getMessage());
        mail.setBody(result.toString());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // permitAll applies to this sending thread alone, lifting StrictMode's network
                // checks for the send.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                try {
                    if (mail.send()) {
                        Log.d("TAG", "email stuff sent succ");
                    } else {
                        Log.d("TAG", "email stuff fucked up");

                    }
                } catch (Exception e1) {
                    Log.d("TAG", "email stuff fucked up with exception");

                    // When sending throws, the trace is written to the log so the report is not
                    // lost entirely.
                    Log.d("TAG", "email stuff: " + result.toString());

                    e1.printStackTrace();
                }
            }


        }).start();
    }
}
