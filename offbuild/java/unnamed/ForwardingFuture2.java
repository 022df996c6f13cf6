/*
 * Wraps a ListenableFuture and sends every future operation straight to it: listener registration,
 * cancellation, both forms of get, the state checks and toString. The wrapper keeps no state of
 * its own beyond the reference.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that forwards every call to another {@link ListenableFuture}.
 */
public final class ForwardingFuture2 extends ForwardingFutureBase {

    public final ListenableFuture delegate;

    public ForwardingFuture2(ListenableFuture future) {
        // A null future is rejected at construction, so delegate is never null afterward.
        Objects.requireNonNull(future);
        delegate = future;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling through the wrapper cancels the wrapped future itself, so anyone else holding
        // that future sees the cancellation.
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
