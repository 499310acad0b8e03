/*
 * Provides one lazily created, process-wide ManagedThreadPool of three threads. Its executor is
 * built on the first execute and rebuilt whenever it has been shut down.
 */
package cn.ralrovel.nfc;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 固定三个线程线程池
 */
public class ThreadPoolHolder {
    public static ManagedThreadPool executor;

    public static ManagedThreadPool getInstance(){
        // Locking on ManagedThreadPool.class means concurrent first calls all get the same
        // instance.
        synchronized (ManagedThreadPool.class){
            if(executor == null) {
                // The third argument is a 60-millisecond keep-alive, because execute passes
                // TimeUnit.MILLISECONDS.
                executor = new ManagedThreadPool(3, 3, 60);
            }
        }
        return executor;
    }

    public static class ManagedThreadPool {
        public ThreadPoolExecutor pool;
        public int corePoolSize;
        public int maxPoolSize;
        public long keepAliveMillis;


        public ManagedThreadPool(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public  void execute(Runnable runnable) {
            // With core and maximum both 3 and an unbounded LinkedBlockingQueue, at most three
            // tasks run at once and the rest wait in order. A shut-down pool is replaced, so tasks
            // submitted after a shutdown still run.
            if(pool == null || pool.isShutdown()) {
                pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(), Executors.defaultThreadFactory());
            }
            pool.execute(runnable);
        }
    }
}
