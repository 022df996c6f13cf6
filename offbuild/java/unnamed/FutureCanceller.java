/*
 * Cancels a scheduled future when its task handle is cancelled; passing false leaves a run already
 * under way uninterrupted.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class FutureCanceller implements CancelListener {
    public final ScheduledFuture future;

    public FutureCanceller(ScheduledFuture future) {
        this.future = future;
    }

    @Override public final void onCancelled(TaskHandle source) {
        future.cancel(false);
    }
}
