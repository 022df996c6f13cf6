/*
 * Captures one load failure. When run, it hands the failure to the listener's onLoadError along
 * with the window index and media period id, which are read from the dispatcher at that moment
 * rather than at construction.
 */
package unnamed;

import java.io.IOException;

public final class ErrorNotifyTask implements Runnable {
    public final EventDispatcher args;
    public final MediaSourceEvents callback;
    public final CounterMap params;
    public final MediaLoadInfo response;
    public final IOException error;
    public final boolean isRetry;

    public ErrorNotifyTask(EventDispatcher arrayOfEventDispatcher, MediaSourceEvents listener, CounterMap eventInfo, MediaLoadInfo loadInfo, IOException iOException, boolean bl) {
        this.args = arrayOfEventDispatcher;
        this.callback = listener;
        this.params = eventInfo;
        this.response = loadInfo;
        this.error = iOException;
        this.isRetry = bl;
    }

    @Override
    public final void run() {
        // The arguments are passed in constructor order after the two dispatcher fields, and
        // isRetry goes last, unchanged.
        this.callback.onLoadError(this.args.windowIndex, this.args.mediaPeriodId, this.params, this.response, this.error, this.isRetry);
    }
}
