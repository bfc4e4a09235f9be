/*
 * Shared static executors: submitCached runs BackgroundTasks on a cached pool behind SafeRunnable,
 * obtainLooperHandler hands out LooperHandlers on named background HandlerThreads kept for reuse,
 * and postToExecutor queues work on one dedicated looper thread.
 */
package tiny.lib.misc.blob;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExExecutor {
    private static ExecutorService cachedPool = Executors.newCachedThreadPool();
    private static ExecutorService fixedPool = Executors.newFixedThreadPool(20);
    private static int threadIndex = 0;
    private static SparseArray<ExecutorService> pools = new SparseArray<ExecutorService>();
    private static HashMap<String, HandlerThread> threadsByName = new HashMap<String, HandlerThread>();
    private static HashMap<Handler, HandlerThread> threadsByHandler = new HashMap<Handler, HandlerThread>();
    private static Handler executorHandler;

    static {
        HandlerThread ht = new HandlerThread("ExExecutor thread");
        ht.start();
        executorHandler = new Handler(ht.getLooper());
    }

    public static void submitCached(BackgroundTask task) {
        // The wrapper keeps a throwing task's failure from escaping, and it is only logged; the
        // returned Future is dropped.
        SafeRunnable safe = new SafeRunnable(task);
        cachedPool.submit(safe);
    }

    /**
     * Synchronized so two callers with the same name cannot both create a thread. Each call
     * returns a new handler, but callers sharing a name share one looper.
     */
    public static synchronized LooperHandler obtainLooperHandler(String threadName, Handler.Callback callback) {
        HandlerThread thread = threadsByName.get(threadName);

        if (thread == null) {
            thread = new HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            threadsByName.put(threadName, thread);
        }
        else {
            boolean newThreadNeeded = !thread.isAlive();

            if (newThreadNeeded) {
                try {
                    threadsByName.remove(threadName);
                }
                catch (Exception ex) {
                }

                thread = new HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND);
                thread.start();
                threadsByName.put(threadName, thread);
            }
        }

        // getLooper waits until the just-started thread has created its looper.
        Looper looper = thread.getLooper();
        return callback != null ? new LooperHandler(looper, callback) : new LooperHandler(looper);
    }

    public static void postToExecutor(Runnable r) {
        executorHandler.post(r);
    }

}
