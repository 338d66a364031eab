package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

public class ImageUtils {
    /** The decoded asset, or null when it can't be read. */
    public static Bitmap getBitmapFromAsset(Context c, String path) {
        try {
            InputStream in = c.getAssets().open(path);
            Bitmap b = BitmapFactory.decodeStream(in);
            in.close();
            return b;
        } catch (Exception e) {
            Log.e("ImageUtils", "no asset " + path);
            return null;
        }
    }

    /**
     * A blurred copy scaled by scale: each pixel becomes the mean of the (2 radius + 1) pixels
     * around it, down and then across.
     */
    public static Bitmap fastblur(Bitmap src, float scale, int radius) {
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        Bitmap b = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] p = new int[w * h];
        b.getPixels(p, 0, w, 0, 0, w, h);
        p = boxBlur(boxBlur(p, w, h, 1, w, radius), h, w, w, 1, radius);
        b.setPixels(p, 0, w, 0, 0, w, h);
        return b;
    }

    /** Blurs lines of n pixels, step apart, whose starts are lineStep apart. */
    private static int[] boxBlur(int[] p, int lines, int n, int lineStep, int step, int radius) {
        int[] out = new int[p.length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, bl = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(n - 1, i + radius); k++) {
                    int c = p[l * lineStep + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    bl += c & 0xff;
                    count++;
                }
                out[l * lineStep + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | bl / count;
            }
        }
        return out;
    }
}
