/*
 * Tests ActivityMoreApps, which fills its list from the JSON cached under the "moreApps"
 * preference. show writes the cache before it builds the activity, so setup reads the new value. A
 * cache of complete entries shows those apps, and tapping a row starts ACTION_VIEW on that row's
 * link. An empty, malformed, incomplete or empty-list cache falls back to AppConfig.getThemes().
 */
package liveWallpaper.myapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import UEnginePackage.Utils.AppConfig;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.PrefLoader;

@RunWith(RobolectricTestRunner.class)
public class ActivityMoreAppsTest {
    /**
     * This is the entry template, filled with a name and a package. Each entry has the four keys
     * name, icon, link and ticket.
     */
    static final String APP = "{\"name\":\"%s\",\"icon\":\"http://localhost:1/i.png\",\"link\":\"market://details?id=%s\",\"ticket\":\"1\"}";

    static RecyclerView show(String cache) {
        PrefLoader.SavePref("moreApps", cache, RuntimeEnvironment.getApplication());
        ActivityMoreApps a = Robolectric.buildActivity(ActivityMoreApps.class).setup().get();
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Works only for positions that are already laid out, because findViewHolderForAdapterPosition
     * returns null for any other position.
     */
    static String name(RecyclerView list, int pos) {
        return ((TextView) list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void showsTheCachedAppsAndATapOpensTheLink() {
        RecyclerView list = show("{\"apps\":[" + String.format(APP, "One", "a.one") + "," + String.format(APP, "Two", "a.two") + "]}");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("One", name(list, 0));
        assertEquals("Two", name(list, 1));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=a.two", opened.getDataString());
    }

    @Test
    public void fallsBackToTheBuiltInListWhenTheCacheIsShortBrokenLacksAKeyOrEmpty() {
        // The cases are an empty string, an invalid object, non-JSON text, an entry without
        // "ticket", and an empty apps array.
        String[] caches = {"", "{\"a\"}", "not json at all", "{\"apps\":[{\"name\":\"x\",\"icon\":\"i\",\"link\":\"l\"}]}", "{\"apps\":[]}"};
        for (String cache : caches) {
            RecyclerView list = show(cache);
            // The cache string is passed as the assertion message, so a failure names the case
            // that did not fall back.
            assertEquals(cache, AppConfig.getThemes().size(), list.getAdapter().getItemCount());
            assertEquals(cache, AppConfig.getThemes().get(0).name, name(list, 0));
        }
    }
}
