package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link ListenableFuture} whose value or failure is set once from outside.
 */
public class ValueFuture implements ListenableFuture {
    /**
     * All completion state lives in the delegate, and this class only adds reporting on rejected
     * attempts.
     */
    public final ForwardingFuture delegate = new ForwardingFuture();

    /**
     * Sets the result of this {@link ValueFuture} unless this {@link ValueFuture} has already been
     * cancelled or set (including {@linkplain #setException set with an exception}).
     *
     * @param result the value to be used as the result
     * @return true if the attempt was accepted, completing the {@link ValueFuture}
     */
    public final boolean set(Object result)
    {
        // A rejected set is reported rather than thrown, so the caller still gets false and
        // carries on.
        boolean wasSet = this.delegate.set(result);
        if (!wasSet) {
            AppContext.instance.errorReporter.report("SettableFuture", new IllegalStateException(
                    "Provided SettableFuture with multiple values."));
        }

        return wasSet;
    }

    /**
     * Sets the failed result of this {@link ValueFuture} unless this {@link ValueFuture} has already
     * been cancelled or set (including {@linkplain #setException set with an exception}).
     *
     * @param e the exception to be used as the failed result
     * @return true if the attempt was accepted, completing the {@link ValueFuture}
     */
    public final boolean setException(Throwable e) {
        // This shares the single completion slot with set, so whichever call lands first wins and
        // the other is reported.
        boolean wasSet = this.delegate.setException(e);
        if (!wasSet) {
            AppContext.instance.errorReporter.report("SettableFuture", new IllegalStateException(
                    "Provided SettableFuture with multiple values."));
        }

        return wasSet;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    @Override
    public final Object get() throws ExecutionException, InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        // Cancellation is read directly from the stored value being a CancelledValue marker rather
        // than through a delegate call.
        return this.delegate.value instanceof CancelledValue;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
