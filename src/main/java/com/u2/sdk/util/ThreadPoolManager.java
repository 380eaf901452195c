/*
 * Shared single-thread executor for the SDK's background work.
 */
package com.u2.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务按提交顺序在一个线程上执行
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager instance = new ThreadPoolManager();
    /**
     * This thread is never shut down, and a task that blocks delays every later task, network
     * calls included.
     */
    private final ExecutorService pool = Executors.newSingleThreadExecutor();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void addTask(Runnable task) {
        pool.execute(task);
    }
}
