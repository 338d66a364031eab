package com.quasavia.application;

import android.graphics.Bitmap;

import com.quasavia.util.Util;

/** Images of the settings screen. */
public class LoaderImage {
    /** The picture of the actor list's "multi" slot. */
    public static Bitmap getBitmapActorMulti() {
        return Util.getBitmapFromAssets("actors/multi.png");
    }
}
