/*
 * Clears the holder's pendingTask field and then runs the wrapped task, so the holder shows no
 * pending task during the run.
 */
package unnamed;

public final class ClearingRunnable implements Runnable {
    public final TaskHolder holder;
    public final Runnable task;

    public ClearingRunnable(TaskHolder holder, DeferredTask runnable) {
        this.holder = holder;
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.holder.pendingTask = null;
        this.task.run();
    }
}
