/*
 * Lazily created singleton that wraps one cached thread pool, to which execute hands tasks.
 */
package com.garrenex.thethreeclassic.appcommon.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work.
 */
public class ThreadPoolManager {
    private static ThreadPoolManager threadPoolManager;
    /**
     * A cached pool starts threads on demand with no upper limit and reuses idle ones, ending any
     * that stay idle for sixty seconds.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        if (threadPoolManager == null) {
            synchronized (ThreadPoolManager.class) {
                if (threadPoolManager == null) {
                    threadPoolManager = new ThreadPoolManager();
                }
            }
        }
        return threadPoolManager;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
