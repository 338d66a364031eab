package liveWallpaper.myapplication;

/** A callback that receives the result of an ad request, or null. */
public interface IRun {
    void run(Object o);
}
