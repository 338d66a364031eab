package com.quasavia.application;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quasavia.lwm.R;

/** The settings screen's picks: the actor state (-1 for multi) and the background's asset name. */
public class quasaviaSharedPreferences {
    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(ContextCarrier.get());
    }

    public static int getActorState() {
        return getPrefs().getInt("actor_state", 0);
    }

    public static void setActorState(int state) {
        getPrefs().edit().putInt("actor_state", state).apply();
    }

    /** The first of R.array.backgrounds until one is picked. */
    public static String getBackgroundState() {
        return getPrefs().getString("background_state", ContextCarrier.get().getResources().getStringArray(R.array.backgrounds)[0]);
    }

    public static void setBackgroundState(String background) {
        getPrefs().edit().putString("background_state", background).apply();
    }
}
