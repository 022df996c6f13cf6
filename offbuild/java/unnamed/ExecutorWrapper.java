/*
 * Executor that passes each task to a wrapped executor service inside a SafeRunnable, so an
 * Exception thrown by a task is logged under the "Executor" tag instead of escaping the worker
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {
    public final Executor delegate;

    public ExecutorWrapper(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override public final void execute(Runnable runnable) {
        delegate.execute(new SafeRunnable(runnable));
    }

    public static final class SafeRunnable implements Runnable {
        public final Runnable runnable;

        public SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override public final void run() {
            // Only Exception is caught; an Error still propagates out of run.
            try {
                runnable.run();
            } catch (Exception e) {
                Logger.error("Executor", "Background execution failure.", e);
            }
        }
    }
}
