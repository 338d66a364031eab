package com.quasavia.application.selector;

import android.graphics.Bitmap;

/** The backgrounds to pick from, by asset name; the one named getSelectedBackground() is marked. */
public abstract class BackgroundAdapterDefinition extends ImageSelectorAdapter {
    protected String[] mBitmapNames;
    private Bitmap[] mBackgrounds;

    public BackgroundAdapterDefinition() {
        mBitmapNames = getBitmapNames();
    }

    public abstract String[] getBitmapNames();

    /** One bitmap per name, in the order of mBitmapNames. */
    public abstract Bitmap[] getBackgrounds();

    public abstract String getSelectedBackground();

    @Override
    Bitmap getBitmap(int pos) {
        if (mBackgrounds == null)
            mBackgrounds = getBackgrounds();
        return mBackgrounds[pos];
    }

    @Override
    boolean isSelected(int pos) {
        return mBitmapNames[pos].equals(getSelectedBackground());
    }

    @Override
    public int getItemCount() {
        return mBitmapNames.length;
    }
}
