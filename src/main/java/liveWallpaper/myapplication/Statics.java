package liveWallpaper.myapplication;

/** Names shared by the screens: the wallpaper asset folder and preference keys. */
public class Statics {
    public static final String wallpaperFolder = "wallpapers/";
    public static final String lastSelectedTouchEffectPref = "lastSelectedTouchEffect";
    public static final String lastSelectedParticlePref = "lastSelectedParticle";
}
