/*
 * Pairs a U2TaskCore with the shared background thread and the main-thread handler.
 */
package com.u2.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * doInBackground 在线程池执行, onPostExecute 回到主线程
 */
public class U2Task<T> {

    private final U2TaskCore<T> core;

    public U2Task(U2TaskCore<T> core) {
        this.core = core;
    }

    /**
     * Each call queues one run on the shared single thread, so tasks finish in submission order.
     * If doInBackground throws, onPostExecute is never called.
     */
    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        ThreadPoolManager.getInstance().addTask(() -> {
            T result = core.doInBackground();
            main.post(() -> core.onPostExecute(result));
        });
    }
}
