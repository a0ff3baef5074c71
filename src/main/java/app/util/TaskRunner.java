package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread. A TaskCallback's doInBackground runs on a worker thread, and its
 * result or failure is delivered on the main thread. Tasks run one after another, in the order
 * they were handed in, so calls into the key store never overlap.
 */
public class TaskRunner {

    private static volatile TaskRunner instance;

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskRunner() {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "TaskRunner-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static TaskRunner getInstance() {
        if (instance == null) {
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner();
                }
            }
        }
        return instance;
    }

    /**
     * Runs callback.doInBackground on the worker, then hands its result to callback.onResult on
     * the main thread. A thrown exception goes to callback.onError on the main thread instead.
     */
    public <T> void execute(final TaskCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = callback.doInBackground();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(t);
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs a task on the worker with no result; a failure is dropped.
     */
    public void runInBackground(final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable ignored) {
                    // nothing waits for this task
                }
            }
        });
    }

    /**
     * Same as runInBackground.
     */
    public void executeAsync(Runnable task) {
        runInBackground(task);
    }

    /**
     * Work for {@link #execute}. doInBackground and onError must be written; the result arrives
     * through onResult, which by default passes it to onSuccess, then onComplete, then (for a text
     * result) handlePath. Override the one that fits.
     */
    public abstract static class TaskCallback<T> {

        public TaskCallback() {
        }

        public abstract T doInBackground() throws Exception;

        public abstract void onError(Throwable t);

        public void onResult(T result) {
            onSuccess(result);
        }

        public void onSuccess(T result) {
            onComplete(result);
        }

        public void onComplete(Object result) {
            if (result == null || result instanceof String) {
                handlePath((String) result);
            }
        }

        public void handlePath(String path) {
        }
    }
}
