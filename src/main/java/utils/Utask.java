package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a Uprocess as soon as it is made: onPreRun on the caller's thread, onRun on a thread of its
 * own, then onFinish with onRun's result on the main thread.
 */
public class Utask {
    public Utask(final Object params, final Uprocess process) {
        process.onPreRun(params);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object result = process.onRun(params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        process.onFinish(result);
                    }
                });
            }
        }).start();
    }
}
