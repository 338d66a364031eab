/*
 * Robolectric tests of the settings screen and of the notification that opens it. They click list
 * rows and the randomize button on the concrete SettingsActivity. They then read the stored picks
 * back through quasaviaSharedPreferences and check which rows carry a coloured background. Writing
 * a pref directly checks that the lists refresh without a tap.
 */
package com.quasavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quasavia.application.quasaviaSharedPreferences;
import com.quasavia.lwm.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    Context c = RuntimeEnvironment.getApplication();

    static View item(RecyclerView list, int pos) {
        // Without idling, rows rebound after notifyDataSetChanged may not exist yet, and
        // findViewHolderForAdapterPosition could return null.
        shadowOf(Looper.getMainLooper()).idle(); // lays out a refreshed list
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static boolean marked(RecyclerView list, int pos) {
        // A row counts as marked when its background is a ColorDrawable with a non-zero colour.
        // Unmarked rows are set to transparent, which is 0.
        return item(list, pos).getBackground() instanceof ColorDrawable && ((ColorDrawable) item(list, pos).getBackground()).getColor() != 0;
    }

    @Test
    public void rateNotificationOpensTheSettingsScreen() throws Exception {
        new AlarmReceiverr().onReceive(c, new Intent());
        Notification n = shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Rate if you like!", shadowOf(n).getContentText());
        n.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        // The 0 default makes the assertion fail if the rate extra is missing.
        assertEquals(4, opened.getIntExtra("rate", 0));
    }

    @Test
    public void tappingAnActorAndABackgroundStoresAndMarksThemAndPrefChangesRefreshTheLists() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.pager);
        RecyclerView actors = (RecyclerView) pager.getChildAt(0);
        RecyclerView backgrounds = (RecyclerView) pager.getChildAt(1);
        String[] names = c.getResources().getStringArray(R.array.backgrounds);
        // There is one slot more than the number of states, because position 0 is the multi slot.
        assertEquals(c.getResources().getInteger(R.integer.states) + 1, actors.getAdapter().getItemCount());

        item(actors, 0).performClick(); // the multi slot
        assertEquals(-1, quasaviaSharedPreferences.getActorState());
        item(actors, 2).performClick();
        // Position 2 stores state 1, because the multi slot shifts each state by one position.
        assertEquals(1, quasaviaSharedPreferences.getActorState());
        item(backgrounds, 1).performClick();
        assertEquals(names[1], quasaviaSharedPreferences.getBackgroundState());
        assertTrue(marked(actors, 2) && !marked(actors, 0) && !marked(actors, 1));
        assertTrue(marked(backgrounds, 1) && !marked(backgrounds, 0));

        // Writing prefs directly rather than through the lists checks that the registered
        // listeners refresh both lists. Position 1 shows state 0.
        quasaviaSharedPreferences.setActorState(0); // changed elsewhere
        quasaviaSharedPreferences.setBackgroundState(names[0]);
        assertTrue(marked(actors, 1) && !marked(actors, 2));
        assertTrue(marked(backgrounds, 0) && !marked(backgrounds, 1));
    }

    @Test
    public void randomizeStoresAStateFromMultiToTheLastAndAListedBackground() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        List<String> names = Arrays.asList(c.getResources().getStringArray(R.array.backgrounds));
        int states = c.getResources().getInteger(R.integer.states);
        // The index state + 1 maps -1 (multi) to 0, so seen has one slot for each possible pick.
        boolean[] seen = new boolean[states + 1];
        // 200 clicks give each pick many chances to appear. The loop that follows fails if any
        // state from -1 to states - 1 never came up.
        for (int i = 0; i < 200; i++) {
            a.findViewById(R.id.randomize).performClick();
            int state = quasaviaSharedPreferences.getActorState();
            assertTrue(state >= -1 && state < states);
            seen[state + 1] = true;
            assertTrue(names.contains(quasaviaSharedPreferences.getBackgroundState()));
        }
        for (boolean s : seen)
            assertTrue(s);
    }

    @Test
    public void aBackgroundPositionOutsideTheArrayFallsBackToTheFirst() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        quasaviaSharedPreferences.setBackgroundState("x");
        RecyclerView.Adapter backgrounds = a.getBackgroundsAdapter();
        ((com.quasavia.application.selector.BackgroundAdapterDefinition) backgrounds).onClick(7);
        assertEquals(c.getResources().getStringArray(R.array.backgrounds)[0], quasaviaSharedPreferences.getBackgroundState());
    }
}
