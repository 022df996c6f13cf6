/*
 * Wraps a pending input future together with an optional timeout future. describePending reports
 * the input and, while the timeout still has time left, its remaining delay. onDone passes
 * cancellation on to the input, cancels the timeout without interrupting it and drops both
 * references.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimedFutureTask extends BaseFuture {
    public PendingFuture inputFuture;
    public ScheduledFuture timeoutFuture;
    public TimedFutureTask(PendingFuture delegate) {
        // getClass forces a null check, so a null delegate throws immediately.
        delegate.getClass();
        inputFuture = delegate;
    }
    @Override
    public final String describePending() {
        PendingFuture listenableFuture = this.inputFuture;
        ScheduledFuture scheduledFuture = this.timeoutFuture;
        if (listenableFuture != null) {
            String valueOf = String.valueOf(listenableFuture);
            StringBuilder sb = new StringBuilder(valueOf.length() + 14);
            sb.append("inputFuture=[");
            sb.append(valueOf);
            sb.append("]");
            String sb2 = sb.toString();
            if (scheduledFuture == null) {
                return sb2;
            }
            long delay = scheduledFuture.getDelay(TimeUnit.MILLISECONDS);
            // A timeout that is already due, with a delay of 0 or less, adds nothing, so the text
            // stays inputFuture=[...].
            if (delay <= 0) {
                return sb2;
            }
            StringBuilder sb3 = new StringBuilder(sb2.length() + 43);
            sb3.append(sb2);
            sb3.append(", remaining delay=[");
            sb3.append(delay);
            sb3.append(" ms]");
            return sb3.toString();
        }
        // After onDone clears inputFuture, there is nothing to describe.
        return null;
    }
    @Override
    public final void onDone() {
        propagateCancel(inputFuture);
        Future future = this.timeoutFuture;
        if (future != null) {
            future.cancel(false);
        }
        inputFuture = null;
        timeoutFuture = null;
    }
}
