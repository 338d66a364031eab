package utils;

/** Called once something has finished loading. */
public interface onReady {
    void ready(Object o);
}
