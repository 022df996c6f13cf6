/*
 * Acts as the timeout for one adapter's initialization. Under the shared lock, if the future is
 * still pending, it records a timeout status with the elapsed time, logs and reports the timeout,
 * publishes a not-ready status and completes the future with false.
 */
package unnamed;

import android.os.SystemClock;

public final class TimeoutRunnable2 implements Runnable {
    public final long startTime;
    public final ResultFuture future;
    public final AdapterInitializer initializer;
    public final AdapterStatus status;
    public final Object lock;
    public final String adapterName;

    public TimeoutRunnable2(long startTime, ResultFuture future, AdapterInitializer initializer, AdapterStatus status, Object lock, String adapterName) {
        this.initializer = initializer;
        this.lock = lock;
        this.future = future;
        this.adapterName = adapterName;
        this.startTime = startTime;
        this.status = status;
    }

    @Override
    public final void run() {
        AdapterInitializer initializer = this.initializer;
        Object lock = this.lock;
        ResultFuture future = this.future;
        String adapterName = this.adapterName;
        long startTime = this.startTime;
        AdapterStatus status = this.status;
        // The isDone check and the completion happen under one lock, so a future that is already
        // done causes nothing to be recorded.
        synchronized (lock) {
            if (!future.isDone()) {
                // Elapsed milliseconds are cast to int; for example, start 1000 and now 4500
                // records 3500.
                initializer.recordStatus(adapterName, (int) (SystemClock.elapsedRealtime() - startTime), "Timeout.", false);
                initializer.eventLogger.log(adapterName, "timeout");
                initializer.reporter.report(adapterName, "timeout");
                StatusSink statusSink = initializer.statusSink;
                status.setReady(false);
                statusSink.publish(status.snapshot());
                future.complete(Boolean.FALSE);
            }
        }
    }
}
