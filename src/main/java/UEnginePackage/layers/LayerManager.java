/*
 * Holds wallpaper layers in draw order, built by loadLayers from a JSON asset file, and draws each
 * of them into the same bound Rect. Only entries whose type is "wallpaper" become layers; other
 * types are skipped. loadLayers calls the onReady callback with the manager whether or not reading
 * succeeded. After an error, the manager holds only the layers added before it failed.
 */
package UEnginePackage.layers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import utils.ImageUtils;
import utils.onReady;

/**
 * The layers of a live wallpaper, bottom first, read from an assets JSON file:
 * {"layers":[{"type":"wallpaper","image":"wallpapers/name.png"},...]}.
 */
public class LayerManager {
    String layersFile;
    Rect bound;
    List<WallpaperLayer> layers = new ArrayList<>();

    public LayerManager(String layersFile, Rect bound) {
        this.layersFile = layersFile;
        this.bound = bound;
    }

    public void loadLayers(Context c, onReady ready) {
        try {
            InputStream in = c.getAssets().open(layersFile);
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
            JSONArray list = new JSONObject(new String(data, "UTF-8")).getJSONArray("layers");
            for (int i = 0; i < list.length(); i++) {
                JSONObject l = list.getJSONObject(i);
                if ("wallpaper".equals(l.getString("type"))) {
                    String path = l.getString("image");
                    layers.add(new WallpaperLayer(ImageUtils.getBitmapFromAsset(c, path), bound, path));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the catch, so the callback fires even if the file is missing or
        // malformed.
        ready.ready(this);
    }

    /** The first wallpaper layer, or null when there is none. */
    public WallpaperLayer getWallpaper() {
        return layers.isEmpty() ? null : layers.get(0);
    }

    public void addLayer(int index, WallpaperLayer layer) {
        // The index is the draw position: 0 puts the layer beneath all the others. An index
        // greater than the current size throws IndexOutOfBoundsException.
        layers.add(index, layer);
    }

    public void draw(Canvas canvas) {
        for (WallpaperLayer l : layers)
            l.draw(canvas);
    }
}
