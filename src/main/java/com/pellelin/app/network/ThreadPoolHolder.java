/*
 * Lazily creates one cached thread pool and hands the same instance to every caller; synchronized
 * so concurrent first calls cannot create two.
 */
package com.pellelin.app.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolHolder {
    private static ExecutorService threadPool;

    public static synchronized ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
        return threadPool;
    }
}
