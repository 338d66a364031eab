/*
 * Draws its LayerManager's layers and keeps redrawing them for as long as it is shown.
 */
package UEnginePackage.Views;

import UEnginePackage.layers.LayerManager;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** Draws the layers of its LayerManager, frame after frame. */
public class LiveWallpaperView extends View {
    LayerManager layerManager;

    public LiveWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayerManager(LayerManager lm) {
        layerManager = lm;
        invalidate();
    }

    public LayerManager getLayerManager() {
        return layerManager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layerManager != null)
            layerManager.draw(canvas);
        // Invalidating inside onDraw schedules the next frame, so drawing repeats continuously,
        // even while no layer manager is set.
        invalidate();
    }
}
