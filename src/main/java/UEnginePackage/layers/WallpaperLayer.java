package UEnginePackage.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/** A still image drawn over the whole bound. */
public class WallpaperLayer {
    /** The image a layer shows; it may be swapped while the layer is shown. */
    public static class Sprite {
        public Bitmap image;
    }

    public String wallpaperPath;
    public Sprite wallpaper = new Sprite();
    Rect bound;

    public WallpaperLayer(Bitmap image, Rect bound, String wallpaperPath) {
        wallpaper.image = image;
        this.bound = bound;
        this.wallpaperPath = wallpaperPath;
    }

    public void draw(Canvas canvas) {
        if (wallpaper.image != null)
            canvas.drawBitmap(wallpaper.image, null, bound, null);
    }
}
