/*
 * Provides static lookups of built-in content: the file names in the assets wallpapers folder,
 * read through the context from App.c(), and a fixed two-entry app list with asset-path icons and
 * empty tickets.
 */
package UEnginePackage.Utils;

import Models.appModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import liveWallpaper.myapplication.App;

public class AppConfig {
    /** The file names under assets/wallpapers. */
    public static List<String> listAssetsWallpapers() {
        try {
            return Arrays.asList(App.c().getAssets().list("wallpapers"));
        } catch (IOException e) {
            // An unreadable folder yields an empty list instead of an exception.
            return new ArrayList<>();
        }
    }

    /** The built-in more-apps list; each icon is an asset. */
    public static List<appModel> getThemes() {
        List<appModel> themes = new ArrayList<>();
        themes.add(new appModel("Garden Flowers", "themes/theme1.png", "market://details?id=garden.flowers.live.wallpapers", ""));
        themes.add(new appModel("Forest Fairies", "themes/theme2.png", "market://details?id=forest.fairies.live.wallpaper", ""));
        return themes;
    }
}
