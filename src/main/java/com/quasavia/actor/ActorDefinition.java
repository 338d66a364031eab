package com.quasavia.actor;

import android.graphics.Bitmap;

import com.quasavia.util.Util;

/** The figure of the wallpaper; each state has its own picture, assets actors/state<n>.png. */
public class ActorDefinition {
    private int mCurrentState;

    public void setCurrentState(int state) {
        mCurrentState = state;
    }

    public Bitmap getBitmapState() {
        return Util.getBitmapFromAssets("actors/state" + mCurrentState + ".png");
    }
}
