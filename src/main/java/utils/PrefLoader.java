package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept as strings in the app's preferences; LoadPref reads them as numbers. */
public class PrefLoader {
    static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** 0 when the key is missing or holds no number. */
    public static int LoadPref(String key, Context c) {
        try {
            return Integer.parseInt(LoadPrefString(key, c));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String LoadPrefString(String key, Context c) {
        return prefs(c).getString(key, "");
    }

    public static void SavePref(String key, String value, Context c) {
        prefs(c).edit().putString(key, value).apply();
    }
}
