/*
 * Finishes one app-open ad load for the loader. On success it hands the loaded ad to the delegate.
 * On failure it turns the throwable into an error object and routes it to the loader's current ad
 * component, or, when no component is held, straight to the loader's listener and a freshly built
 * component. Both handlers run inside the loader's monitor, clear the loader's pending load first,
 * and end by recording the shared tracking event. The event goes through the reporter when the
 * reporting flag is on and a reporter exists, and through the loader's tracker otherwise.
 */
package unnamed;

public final class AppOpenAdCallback implements ErrorHandler {
    public final AppOpenAdLoader loader;
    public final AdLoadCallback delegate;
    public final AdReporter reporter;
    public final TrackingEvent trackingEvent;
    public final SettingsHolder2 errorFactory;

    public AppOpenAdCallback(
            AppOpenAdLoader loader,
            AdLoadCallback delegate,
            AdReporter reporter,
            TrackingEvent trackingEvent,
            SettingsHolder2 errorFactory
    ) {
        this.loader = loader;
        this.delegate = delegate;
        this.reporter = reporter;
        this.trackingEvent = trackingEvent;
        this.errorFactory = errorFactory;
    }

    @Override
    public final void handleSuccess(Object result) {
        LoadedAd appOpenAd = (LoadedAd) result;
        synchronized (loader) {
            // Cleared under the loader's lock before the delegate hears of the result.
            loader.pendingLoad = null;
            // With the flag on, the ad's listener slot is pointed at the loader's listener, so the
            // loaded ad reports to that same listener.
            if (((Boolean) ComponentHolder.INSTANCE.flagStore.get(AdFlags.appOpenListenerFlag)).booleanValue()) {
                ListenerSlot slot = appOpenAd.listeners.slot;
                ((ListenerHolder) slot.holder).listener = loader.adListener;
            }
            delegate.onLoaded(appOpenAd);
            // On the reporter path the ids go on the reporter instead of the event, and the early
            // return skips the tracker below, so a success is recorded through only one of the
            // two.
            if (((Boolean) ReportingFlags.useReporter.get()).booleanValue() && (reporter != null)) {
                reporter.setRequestId(appOpenAd.request.requestId);
                reporter.setResponseId(appOpenAd.response.responseId);
                trackingEvent.setSuccess(true);
                reporter.addEvent(trackingEvent);
                reporter.send();
                return;
            }
            EventTracker tracker = loader.tracker;
            trackingEvent.setRequestId(appOpenAd.request.requestId);
            trackingEvent.setResponseId(appOpenAd.response.responseId);
            trackingEvent.setSuccess(true);
            tracker.track(trackingEvent.build());
        }
    }

    @Override
    public final void handleFailure(Throwable error) {

        // Read and converted outside the lock; a null component selects the fallback conversion
        // here and the direct-listener branch below.
        AppOpenAdComponent currentAppOpenAd = (AppOpenAdComponent) loader.componentRef.get();

        ParcelableObject parcelableError;
        if (currentAppOpenAd != null) {
            parcelableError = currentAppOpenAd.failureHandler().toError(error);
        }
        else {
            parcelableError = ErrorConverter.fromThrowable(error, null);
        }

        synchronized (loader) {
            loader.pendingLoad = null;
            if (currentAppOpenAd != null) {
                currentAppOpenAd.failureReporter().report(parcelableError);
                if (((Boolean) ComponentHolder.INSTANCE.flagStore.get(AdFlags.appOpenListenerFlag)).booleanValue()) {
                    // Delivery is handed to the loader's executor as kind 2 of the dispatch
                    // runnable instead of being made inline while the lock is held.
                    loader.executor.execute(new DispatchRunnable(2, this, parcelableError));
                }
            } else {
                // With no component, the listener is told directly, and a component built from
                // errorFactory is used only to fire its failure listener.
                loader.adListener.onFailure(parcelableError);
                ((AppOpenAdComponent) loader.componentBuilder(errorFactory).build()).failureHandler().failureListener.notifyFailure();
            }
            ErrorLogger.log("AppOpenAdLoader.onFailure",
                    parcelableError.code,
                    error
            );
            // The delegate hears of the finished load only after routing and logging, and before
            // the event is recorded.
            delegate.onLoadFinished();

            if (((Boolean) ReportingFlags.useReporter.get()).booleanValue()) {
                if (reporter != null) {
                    reporter.setError(parcelableError);
                    trackingEvent.setSuccess(false);
                    reporter.addEvent(trackingEvent);
                    reporter.send();
                    return;
                }
            }
            EventTracker tracker = loader.tracker;
            trackingEvent.setError(parcelableError);
            trackingEvent.setSuccess(false);
            tracker.track(trackingEvent.build());
        }
    }
}
