/*
 * Blocks the calling thread for at most 4 seconds waiting on a PendingTask, then returns its
 * result or throws according to its final state. The completion listener is registered on a
 * dedicated executor, so it does not need the caller's thread, which stays blocked on the latch.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Utility to await for task completion.
 */
public final class TaskAwaiter {
    public static final ExecutorService EXECUTOR = ExecutorFactory.newNamedExecutor("awaitEvenIfOnMainThread task continuation executor");

    public static <T> T awaitResult(PendingTask<T> task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The latch goes to the callback registered below; the wait ends early once it is counted
        // down.
        DispatchingCallback dispatchingCallback = new DispatchingCallback(0, countDownLatch);
        task.addOnCompleteListener(EXECUTOR, dispatchingCallback);
        // Whether the wait timed out is not used; the task's state below decides.
        countDownLatch.await(4, TimeUnit.SECONDS);
        // Checked in order: success returns the result, cancellation throws CancellationException,
        // a task still running after the wait throws TimeoutException, and a failed task throws
        // IllegalStateException wrapping its exception.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        if (!task.isComplete()) {
            throw new TimeoutException();
        } else {
            throw new IllegalStateException(task.getException());
        }
    }
}
