/*
 * Fills the settings screen with actor and background choices and keeps the pager in step with the
 * stored selections. Both adapters read the current selection from quasaviaSharedPreferences and
 * write a new one on tap. The preference listener then sees the changed key and asks mPagerAdapter
 * to reload the matching page. randomize writes both selections, and the change reaches the pager
 * through the same listener.
 */
package com.quasavia;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.quasavia.actor.ActorDefinition;
import com.quasavia.actor.ActorFactory;
import com.quasavia.application.ContextCarrier;
import com.quasavia.application.LoaderImage;
import com.quasavia.application.SettingsActivityDefinition;
import com.quasavia.application.quasaviaSharedPreferences;
import com.quasavia.application.selector.ActorAdapterDefinition;
import com.quasavia.application.selector.BackgroundAdapterDefinition;
import com.quasavia.lwm.R;
import com.quasavia.util.Util;

public class SettingsActivity extends SettingsActivityDefinition {

    /**
     * The listener is kept in a field because SharedPreferences holds registered listeners only
     * weakly; held in a local variable, it could be garbage-collected and the updates would stop.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener;

    @Override
    public RecyclerView.Adapter getActorsAdapter() {
        return new ActorAdapter();
    }

    @Override
    public RecyclerView.Adapter getBackgroundsAdapter() {
        return new BackgroundsAdapter();
    }

    @Override
    public void randomize() {
        // The draw spans one more value than the state count, and the minus one below shifts it
        // down. So if getIntRandom starts at 0, stored states start at -1, the same negative state
        // the actor adapter gives its extra leading entry.
        int rand = Util.getIntRandom(getResources().getInteger(R.integer.states) + 1);
        int randBack = Util.getIntRandom(getResources().getStringArray(R.array.backgrounds).length);

        quasaviaSharedPreferences.setActorState(rand - 1);
        // randBack was drawn from this array's length, so it is a valid index into this second
        // fetch of the same resource array.
        quasaviaSharedPreferences.setBackgroundState(getResources().getStringArray(R.array.backgrounds)[randBack]);
    }

    @Override
    public void registerListeners() {
        mPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Only these two keys refresh the pager; a change under any other key does nothing
                // here.
                switch (key) {
                    case "actor_state":
                        mPagerAdapter.updateActors();
                        break;
                    case "background_state":
                        mPagerAdapter.updateBackgrounds();
                        break;
                }
            }
        };
        quasaviaSharedPreferences.getPrefs().registerOnSharedPreferenceChangeListener(mPrefsListener);
    }

    @Override
    public Bitmap getActorHint() {
        ActorDefinition actor = ActorFactory.getActor();
        // State 0 is set just before reading, so the hint shows the first actor state whatever
        // selection is stored.
        actor.setCurrentState(0);
        return actor.getBitmapState();
    }

    private class ActorAdapter extends ActorAdapterDefinition {

        @Override
        public Actable[] getActors() {
            // The array holds one entry per state plus getMultiFactor() extra slots at the front.
            // For example, with 5 states and a factor of 1 there are 6 entries, with states
            // running from -1 to 4.
            ActorImplementation[] actors = new ActorImplementation[ContextCarrier.get().getResources().getInteger(R.integer.states) + getMultiFactor()];

            for (int i = 0; i < actors.length; i++) {

                actors[i] = new ActorImplementation(ActorFactory.getActor());
                actors[i].setCurrentState(i - getMultiFactor());
            }

            return actors;
        }

        @Override
        public void onClick(int pos) {
            // This reverses the offset used in getActors: with a factor of 1, tapping position 0
            // stores state -1.
            quasaviaSharedPreferences.setActorState(pos - getMultiFactor());
        }

        @Override
        public int getSelected() {
            // The offset is added back so that a stored state maps to its list position, for
            // example state -1 to position 0 when the factor is 1.
            return quasaviaSharedPreferences.getActorState() + getMultiFactor();
        }

        @Override
        public Bitmap getBitmapMulti() {
            return LoaderImage.getBitmapActorMulti();
        }

        @Override
        public boolean hasMulti() {
            return true;
        }

        class ActorImplementation implements Actable {
            private ActorDefinition mActor;

            public ActorImplementation(ActorDefinition actor) {
                mActor = actor;
            }

            @Override
            public Bitmap getBitmapState() {
                return mActor.getBitmapState();
            }

            @Override
            public void setCurrentState(int state) {
                mActor.setCurrentState(state);
            }
        }
    }

    private class BackgroundsAdapter extends BackgroundAdapterDefinition {

        @Override
        public void onClick(int pos) {
            // An out-of-range position falls back to the first background instead of indexing past
            // the array.
            pos = pos >= 0 && pos < mBitmapNames.length ? pos : 0;
            quasaviaSharedPreferences.setBackgroundState(mBitmapNames[pos]);
        }

        @Override
        public Bitmap[] getBackgrounds() {
            Bitmap[] backgrounds = new Bitmap[mBitmapNames.length];
            for (int i = 0; i < backgrounds.length; i++) {
                // Bitmaps are loaded in mBitmapNames order, so position i here matches the name
                // that onClick stores for position i.
                backgrounds[i] = Util.getBitmapFromAssets(mBitmapNames[i]);
            }

            return backgrounds;
        }

        @Override
        public String[] getBitmapNames() {
            return ContextCarrier.get().getResources().getStringArray(R.array.backgrounds);
        }

        @Override
        public String getSelectedBackground() {
            // This returns the stored name rather than a position, since names are what onClick
            // writes.
            return quasaviaSharedPreferences.getBackgroundState();
        }
    }
}
