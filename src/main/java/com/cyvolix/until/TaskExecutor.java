/*
 * A process-wide task runner. Work goes either to one lazily created global fixed-size pool or to
 * named pools kept in a map. runOnMainThread wraps a Runnable in a Message, and a Handler bound to
 * the main Looper runs it there. The pool size is the number of CPU cores times four.
 */
package com.cyvolix.until;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 任务线程池管理器
 *
 */
public class TaskExecutor {

    private static final String TAG = "TaskExecutor";

    // 根据cpu个数来设定默认核心线程数的计算基准
    private static final int CORE_THREAD_EACH_CPU = 4;

    /**
     * Named pools, keyed by the caller's string. Entries stay here until removeTaskRunner is
     * called.
     */
    private static ConcurrentMap<String, ExecutorService> sExecutorServices = new ConcurrentHashMap<String, ExecutorService>();

    private static ExecutorService sGlobalExecutorService;

    private static Handler sHandler;

    static {
        sHandler = new MainThreadHandler();
    }

    private static ExecutorService createTaskRunner() {
        return createTaskRunner(Runtime.getRuntime().availableProcessors() * CORE_THREAD_EACH_CPU);
    }

    private static ExecutorService createTaskRunner(int fixNum) {
        return Executors.newFixedThreadPool(fixNum);
    }

    /*
     * 默认的线程池。
     */
    public static ExecutorService getGlobalExecutorService() {
        // Double-checked lazy creation, so threads calling at the same time still end up sharing a
        // single global pool.
        if (sGlobalExecutorService == null) {
            synchronized (TaskExecutor.class) {
                if (sGlobalExecutorService == null) {
                    sGlobalExecutorService = createTaskRunner();
                }
            }
        }
        return sGlobalExecutorService;
    }

    /*
     * 指定线程池key。 创建自己的线程池并放入列表，key不能重复。
     */
    public static synchronized boolean addTaskRunner(String key, ExecutorService taskRunner) {
        // A key that is already in use keeps its existing pool, and the call returns false. The
        // executor that was passed in is not stored.
        if (!sExecutorServices.containsKey(key)) {
            sExecutorServices.put(key, taskRunner);
            return true;
        }
        return false;
    }

    public static ExecutorService getTaskRunner(String key) {
        return sExecutorServices.get(key);
    }

    public static ExecutorService removeTaskRunner(String key) {
        return sExecutorServices.remove(key);
    }

    /**
     * The key is not used here. The task always goes to the global pool.
     */
    public static synchronized void run(String key, Runnable r) {
        run(r);
    }

    /**
     * Synchronized so that two callers using the same new key cannot each create a pool. The first
     * call for a key creates its pool, and later calls reuse it.
     */
    public static synchronized void runMulti(String key, Runnable r) {
        ExecutorService taskRunner = getTaskRunner(key);
        if (taskRunner == null) {
            taskRunner = createTaskRunner();
            addTaskRunner(key, taskRunner);
        }
        taskRunner.execute(r);
    }

    public static void run(Runnable r) {
        getGlobalExecutorService().execute(r);
    }

    public static void runOnMainThread(Runnable r) {
        Message msg = new Message();
        msg.obj = r;
        // The handler is bound to the main Looper, so the Runnable runs on the UI thread no matter
        // which thread sends it.
        sHandler.sendMessage(msg);
    }

    /**
     * 主线程handler
     *
     */
    public static class MainThreadHandler extends Handler {

        public MainThreadHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Anything thrown by the Runnable is caught and dropped, so one failing task does not
            // crash the main thread.
            if (msg.obj != null && msg.obj instanceof Runnable) {
                Runnable run = (Runnable) msg.obj;
                try {
                    run.run();
                } catch (Throwable e) {

                }
            }
        }
    };

    /**
     * Samples the global pool's queue length, active count and task totals every INTERVAL seconds.
     * The cast works because Executors.newFixedThreadPool returns a ThreadPoolExecutor.
     */
    static class ThreadPoolMonitor extends Thread {

        private static final int INTERVAL = 30;

        @Override
        public void run() {
            try {
                ThreadPoolExecutor pool = (ThreadPoolExecutor)getGlobalExecutorService();
                while (true) {
                    if (pool == null) {
                        continue;
                    }

                    int pendingSize = pool.getQueue().size();
                    int activeCount = pool.getActiveCount();
                    long completedTaskCount = pool.getCompletedTaskCount();
                    long taskCount = pool.getTaskCount();
                    int poolSize = pool.getPoolSize();

                    // INTERVAL is in seconds. An interrupt during this sleep is caught below, and
                    // that ends the thread.
                    sleep(INTERVAL * 1000);
                }
            } catch (Throwable t) {

            }
        }
    }
}
