package com.quasavia.application;

import android.content.Context;

import liveWallpaper.myapplication.App;

/** The application context for code that has none at hand. */
public class ContextCarrier {
    public static Context get() {
        return App.c();
    }
}
