/*
 * Task provider that submits an InfoCallable to its executor at most once per OnceFlag. It does so
 * only while the SIGNAL_SETTING flag value is a non-empty string and the signal config is enabled.
 * Every other call gets an already-completed result that wraps an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class OneTimeSignalTask implements TaskProvider  {
    public final TaskExecutor executor;
    public final RequestConfig config;
    public final SignalConfig flags;
    public final OnceFlag state;

    public OneTimeSignalTask(final TaskSource executor, final RequestConfig config, final SignalConfig flags, final OnceFlag state) {
        this.executor = executor;
        this.config = config;
        this.flags = flags;
        this.state = state;
    }

    @Override
    public final FutureResult prepare() {
        final Flag flag = Flags.SIGNAL_SETTING;
        // An empty or null setting skips the task entirely and falls through to the empty result.
        if (!StringChecks.isNullOrEmpty((String) ComponentHolder.INSTANCE.tertiary.getValue(flag))) {
            final OnceFlag state = this.state;
            // runs the task only once
            if (!state.done.get() && this.flags.enabled) {
                // Marking the flag before submitting makes every later call on this state return
                // the empty result.
                state.done.set(true);
                // The callable gets this task itself, along with the selector 1.
                final InfoCallable callable = new InfoCallable(1, this);
                return this.executor.submit(callable);
            }
        }
        return FutureResults.completed(new BundleSignal(new Bundle()));
    }

    @Override
    public final int getType() {
        return 1;
    }
}
