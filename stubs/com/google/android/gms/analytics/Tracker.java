/*
 * Stand-in for Google Analytics' Tracker (not served): send writes the hit to the log under the
 * tag "Tracker" instead of sending it. README: stubs/.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String mTrackingId;
    private boolean mAdvertisingIdCollection;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        mAdvertisingIdCollection = enable;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", mTrackingId + " adid=" + mAdvertisingIdCollection + " " + hit);
    }
}
