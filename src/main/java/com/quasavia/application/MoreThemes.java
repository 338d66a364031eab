/*
 * Shows a screen of cards, each of which passes its own package id to Util.openMarketApp when
 * tapped. onCreate installs the toolbar with an up arrow, then gives every card a click listener.
 * Each listener first logs an analytics event through AnalyticsExceptionApplication.track and then
 * opens the same id. Both the up arrow and the home item close the screen.
 */
package com.quasavia.application;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.quasavia.template.R;
import com.quasavia.util.Util;

public class MoreThemes extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to contain toolbar1 and card_view through card_view14. findViewById
        // returns null for a missing id, and the setOnClickListener call on that view would then
        // throw.
        setContentView(R.layout.activity_more_themes);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        // The up arrow turned on here is what delivers android.R.id.home to onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        CardView cardView = findViewById(R.id.card_view);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // track uses the static tracker created in AnalyticsExceptionApplication.onCreate.
                // The action is the package id and the label is empty, so events are grouped by
                // target id.
                AnalyticsExceptionApplication.track("More Themes", "love.live.wallpaper2019", "");

                try {
                    // If no activity can take the request, the ActivityNotFoundException is caught
                    // and the screen stays as it is.
                    Util.openMarketApp(getBaseContext(), "love.live.wallpaper2019");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

        CardView cardView2 = findViewById(R.id.card_view2);
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In every card the tracked action and the opened id are the same literal, so
                // changing one means changing the other to keep analytics matching.
                AnalyticsExceptionApplication.track("More Themes", "girly.pink.live.wallpapers", "");

                try {
                    Util.openMarketApp(getBaseContext(), "girly.pink.live.wallpapers");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        CardView cardView3 = findViewById(R.id.card_view3);
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the open attempt, so the event is logged even when no
                // activity handles the request.
                AnalyticsExceptionApplication.track("More Themes", "garden.flowers.live.wallpapers", "");
                try {
                    Util.openMarketApp(getBaseContext(), "garden.flowers.live.wallpapers");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        // From here on, the cards differ only in their view id and package id string.
        CardView cardView4 = findViewById(R.id.card_view4);
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "glitter.butterfly.live.wallpaper", "");
                try {
                    Util.openMarketApp(getBaseContext(), "glitter.butterfly.live.wallpaper");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        CardView cardView5 = findViewById(R.id.card_view5);
        cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "hdwallpaperthemes.rose.live.wallpaper", "");

                try {
                    Util.openMarketApp(getBaseContext(), "hdwallpaperthemes.rose.live.wallpaper");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        CardView cardView6 = findViewById(R.id.card_view6);
        cardView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "com.bestzippers.heart.zipper", "");
                try {
                    Util.openMarketApp(getBaseContext(), "com.bestzippers.heart.zipper");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        // The empty third argument to track is the event label, which is left empty for every
        // card.
        CardView cardView7 = findViewById(R.id.card_view7);
        cardView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "com.livewallpaper.emoji.glitter", "");
                try {
                    Util.openMarketApp(getBaseContext(), "com.livewallpaper.emoji.glitter");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        CardView cardView8 = findViewById(R.id.card_view8);
        cardView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "blue.glitter.bow.live.wallpaper", "");

                try {
                    Util.openMarketApp(getBaseContext(), "blue.glitter.bow.live.wallpaper");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

        // Only ActivityNotFoundException is caught; any other exception from openMarketApp still
        // propagates out of onClick.
        CardView cardView9 = findViewById(R.id.card_view9);
        cardView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "multi.color.glitter.live.wallpaper", "");
                try {
                    Util.openMarketApp(getBaseContext(), "multi.color.glitter.live.wallpaper");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

        CardView cardView10 = findViewById(R.id.card_view10);
        cardView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "hdwallpaperthemes.iloveyou.live.wallpaper", "");
                try {
                    Util.openMarketApp(getBaseContext(), "hdwallpaperthemes.iloveyou.live.wallpaper");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        // Adding a card needs a matching CardView id in activity_more_themes and its own listener
        // block here.
        CardView cardView11 = findViewById(R.id.card_view11);
        cardView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "quasavia.teddy.bear.live.wallpaper", "");

                try {
                    Util.openMarketApp(getBaseContext(), "quasavia.teddy.bear.live.wallpaper");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        CardView cardView12 = findViewById(R.id.card_view12);
        cardView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "com.romantic.lock.screen", "");
                try {
                    Util.openMarketApp(getBaseContext(), "com.romantic.lock.screen");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

        CardView cardView13 = findViewById(R.id.card_view13);
        cardView13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "quasavia.pink.rose.silk.live.wallpaper", "");
                try {
                    Util.openMarketApp(getBaseContext(), "quasavia.pink.rose.silk.live.wallpaper");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        // This is the last card bound; card_view14 is the highest card id this activity looks up.
        CardView cardView14 = findViewById(R.id.card_view14);
        cardView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsExceptionApplication.track("More Themes", "forest.fairies.live.wallpaper", "");
                try {
                    Util.openMarketApp(getBaseContext(), "forest.fairies.live.wallpaper");
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen through the normal back handling, the same end result as the home item
        // below.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() closes this activity, and returning true keeps the event from reaching
                // the base class.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
