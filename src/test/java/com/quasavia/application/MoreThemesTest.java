package com.quasavia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quasavia.AlarmReceiverMore;
import com.quasavia.template.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreThemesTest {
    Context c = RuntimeEnvironment.getApplication();

    /**
     * This assumes at least one hit has been logged; with none, get(-1) throws
     * IndexOutOfBoundsException.
     */
    static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        return hits.get(hits.size() - 1).msg;
    }

    void tapSendsTheEventAndOpensTheStorePage(MoreThemes a, int card, String pkg) {
        a.findViewById(card).performClick();
        // HitBuilders keeps the keys in insertion order, so the map prints as {category=...,
        // action=..., label=}, and an empty label shows as nothing after "label=".
        assertTrue(lastHit().endsWith("{category=More Themes, action=" + pkg + ", label=}"));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, store.getDataString());
        // The flag is tested with a bit mask because other flags may be set as well.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void moreThemesNotificationOpensMoreThemes() throws Exception {
        // The receiver's notification must be posted with id 0. Sending its content PendingIntent
        // must start MoreThemes.
        new AlarmReceiverMore().onReceive(c, new Intent());
        Notification n = shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Try new live wallpapers!", shadowOf(n).getContentText());
        n.contentIntent.send();
        assertEquals(MoreThemes.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsSendTheirEventAndOpenTheSamePackagesStorePage() {
        MoreThemes a = Robolectric.buildActivity(MoreThemes.class).setup().get();
        tapSendsTheEventAndOpensTheStorePage(a, R.id.card_view, "love.live.wallpaper2019");
        tapSendsTheEventAndOpensTheStorePage(a, R.id.card_view14, "forest.fairies.live.wallpaper");
    }

    @Test
    public void aTapWithNoStoreStillSendsTheEvent() {
        MoreThemes a = Robolectric.buildActivity(MoreThemes.class).setup().get();
        // checkActivities(true) makes Robolectric refuse to start activities that nothing
        // resolves, as on a device with no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.card_view7).performClick();
        assertTrue(lastHit().contains("action=com.livewallpaper.emoji.glitter"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void upAndHomeCloseTheScreen() {
        // Each navigation path gets a fresh activity, so that the second finishing check is not
        // met by the first path's finish. Both handlers must report the event as consumed.
        MoreThemes a = Robolectric.buildActivity(MoreThemes.class).setup().get();
        assertTrue(a.onSupportNavigateUp());
        assertTrue(a.isFinishing());
        MoreThemes b = Robolectric.buildActivity(MoreThemes.class).setup().get();
        assertTrue(b.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(b.isFinishing());
    }
}
