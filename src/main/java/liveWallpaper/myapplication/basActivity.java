package liveWallpaper.myapplication;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Base of the program's screens: gives each one the analytics instance and postEvent. */
public class basActivity extends Activity {
    protected FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public void postEvent(String name, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        mFirebaseAnalytics.logEvent(name, params);
    }
}
