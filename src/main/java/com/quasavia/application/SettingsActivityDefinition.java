/*
 * Builds the settings screen from hooks that a subclass supplies: two list adapters, a hint
 * picture, the randomize action and listener registration. onCreate sets the layout, wraps each
 * adapter in its own vertical RecyclerView, and places the two lists as the pages of a pager. It
 * then shows the hint, wires the button to randomize, and calls registerListeners last. The pager
 * adapter's updateActors and updateBackgrounds methods let a subclass refresh a single list after
 * its data changes.
 */
package com.quasavia.application;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quasavia.lwm.R;

/**
 * The settings screen: a pager with the actor list and the background list side by side, the
 * actor hint and a randomize button. Subclasses give the lists and store the picks.
 */
public abstract class SettingsActivityDefinition extends AppCompatActivity {
    protected ListsPagerAdapter mPagerAdapter;

    public abstract RecyclerView.Adapter getActorsAdapter();

    public abstract RecyclerView.Adapter getBackgroundsAdapter();

    public abstract void randomize();

    /** Called once the lists are shown, so that pref changes can refresh them. */
    public abstract void registerListeners();

    public abstract Bitmap getActorHint();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Each adapter hook is called once, here and after setContentView. The lists keep those
        // same adapter instances from then on.
        mPagerAdapter = new ListsPagerAdapter(getActorsAdapter(), getBackgroundsAdapter());
        ((ViewPager) findViewById(R.id.pager)).setAdapter(mPagerAdapter);
        ((ImageView) findViewById(R.id.actor_hint)).setImageBitmap(getActorHint());
        findViewById(R.id.randomize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomize();
            }
        });
        // This runs after mPagerAdapter is assigned, so listeners that call updateActors or
        // updateBackgrounds can use it.
        registerListeners();
    }

    /** Page 0 the actors, page 1 the backgrounds, each half the width. */
    public class ListsPagerAdapter extends PagerAdapter {
        /**
         * Both lists are built once in the constructor and reused. instantiateItem re-adds the
         * same view after destroyItem has removed it.
         */
        private final RecyclerView[] mLists = new RecyclerView[2];

        ListsPagerAdapter(RecyclerView.Adapter actors, RecyclerView.Adapter backgrounds) {
            mLists[0] = list(actors);
            mLists[1] = list(backgrounds);
        }

        private RecyclerView list(RecyclerView.Adapter adapter) {
            RecyclerView list = new RecyclerView(SettingsActivityDefinition.this);
            list.setLayoutManager(new LinearLayoutManager(SettingsActivityDefinition.this));
            list.setAdapter(adapter);
            return list;
        }

        public void updateActors() {
            mLists[0].getAdapter().notifyDataSetChanged();
        }

        public void updateBackgrounds() {
            mLists[1].getAdapter().notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mLists.length;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes half the pager's width, so both pages are visible side by side.
            return 0.5f;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, because instantiateItem returns the same list it
            // adds to the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mLists[position]);
            return mLists[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
