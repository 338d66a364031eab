/*
 * Reads the display size in pixels from the resources. Init stores it in the static width and
 * height, which stay 0 until Init has run.
 */
package utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/** The screen's size. */
public class Uscreen {
    public static int width, height;

    public static Rect getBound(Context c) {
        DisplayMetrics m = c.getResources().getDisplayMetrics();
        return new Rect(0, 0, m.widthPixels, m.heightPixels);
    }

    public static void Init(Context c) {
        Rect r = getBound(c);
        width = r.width();
        height = r.height();
    }
}
