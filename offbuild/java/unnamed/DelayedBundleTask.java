package unnamed;

import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Supplies a Bundle signal: an empty Bundle future is wrapped with a millisecond timeout read from
 * settings, then mapped by BundleSignalFunction.
 */
public final class DelayedBundleTask implements TaskProvider {
  public final ScheduledExecutorService scheduler;

  public DelayedBundleTask(ScheduledExecutorService scheduler) {
    this.scheduler = scheduler;
  }

  @Override
  public final ListenableFuture2 fetchSignal() {
    ImmediateFuture start = Signals.immediateFuture(new Bundle());
    NetworkConfig settings = ClientSingleton.INSTANCE.flags;
    Key key = Settings.BUNDLE_SIGNAL_TIMEOUT;

    // The timeout comes from the BUNDLE_SIGNAL_TIMEOUT flag and is cast to Long, and the scheduler
    // enforces it.
    ListenableFuture2 delayed = Signals.withTimeout(start, (Long) settings.get(key), TimeUnit.MILLISECONDS, scheduler);
    return Signals.transform(delayed, BundleSignalFunction.INSTANCE, Constants.EXECUTOR);
  }

  @Override
  public final int getPriority() {
    // Fixed priority returned for every instance.
    return 49;
  }
}
