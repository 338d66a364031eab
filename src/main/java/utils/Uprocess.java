package utils;

/** The three steps of a Utask. */
public interface Uprocess {
    void onPreRun(Object params);

    Object onRun(Object params);

    void onFinish(Object o);
}
