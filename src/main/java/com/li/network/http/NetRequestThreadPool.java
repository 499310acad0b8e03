/*
 * Runs request tasks on one shared cached thread pool and keeps a map from each request's mark key
 * to its task, so a request can be flagged as cancelled by key. execInPool registers the task
 * before handing it to the executor, and the task removes its own entry after its request call
 * returns. Every access to the map locks on the map itself.
 */
package com.li.network.http;

import com.li.network.http.base.BaseReq;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class NetRequestThreadPool {
    private final static ThreadPoolExecutor executor;
    private static HashMap<String, ServerProcess> threadHashMap;

    static {
        executor = (ThreadPoolExecutor) Executors
                .newCachedThreadPool();
        threadHashMap = new HashMap<String, ServerProcess>();
    }


    public static void putServerProcess(ServerProcess serverProcess) {
        synchronized (threadHashMap) {
            // A second task with the same key replaces the first in the map, so only the newest
            // one can be cancelled through that key.
            threadHashMap.put(serverProcess.getCurrentRequest().getRequestMark().getKey(), serverProcess);
        }
    }

    public static void removeServerProcess(String key) {
        synchronized (threadHashMap) {
            threadHashMap.remove(key);
        }
    }

    public static void setcancelServerProcess(String key) {
        synchronized (threadHashMap) {
            if (threadHashMap.containsKey(key)) {
                threadHashMap.get(key).cancelRequest();
            }
        }
    }

    public static void execInPool(ServerProcess serverProcess) {
        putServerProcess(serverProcess);
        executor.execute(serverProcess);
    }

    public static void cancelRequest(BaseReq req) {
        setcancelServerProcess(req.getRequestMark().getKey());
    }
}
