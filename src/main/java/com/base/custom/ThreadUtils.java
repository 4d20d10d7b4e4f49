package com.base.custom;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on one shared pool.
 */
public class ThreadUtils {

    /**
     * Cached pool: it adds a thread when none is idle and reuses idle ones.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
