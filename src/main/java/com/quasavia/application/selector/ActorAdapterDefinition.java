package com.quasavia.application.selector;

import android.graphics.Bitmap;

/**
 * The actor states to pick from. With hasMulti(), position 0 is the "multi" slot and position i
 * shows state i - 1.
 */
public abstract class ActorAdapterDefinition extends ImageSelectorAdapter {
    public interface Actable {
        Bitmap getBitmapState();

        void setCurrentState(int state);
    }

    private Actable[] mActors;

    public abstract Actable[] getActors();

    /** The position to mark. */
    public abstract int getSelected();

    public abstract Bitmap getBitmapMulti();

    public abstract boolean hasMulti();

    /** The number of slots before the first state. */
    public int getMultiFactor() {
        return hasMulti() ? 1 : 0;
    }

    private Actable[] actors() {
        if (mActors == null)
            mActors = getActors();
        return mActors;
    }

    @Override
    Bitmap getBitmap(int pos) {
        return pos < getMultiFactor() ? getBitmapMulti() : actors()[pos].getBitmapState();
    }

    @Override
    boolean isSelected(int pos) {
        return pos == getSelected();
    }

    @Override
    public int getItemCount() {
        return actors().length;
    }
}
