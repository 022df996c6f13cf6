/*
 * Serves two separate uses, picked by constructor. Built from a KeyedSourceManager and a key, it
 * receives load and downstream-format events for a child, maps the child's period id through the
 * manager, keeps a load-event dispatcher and a DRM listener registry that match the event's window
 * index and mapped period, and replays the event on the dispatcher. Built from four Provider2
 * instances, it is a provider whose get builds a ServiceBundle from their values. The fields are
 * typed Object so they can hold either kind.
 */
package unnamed;

import java.io.IOException;

public final class MediaLoadListenerSet implements MediaEventListener, DrmEventListener, Provider2 {
    /**
     * Holds the key or the first provider.
     */
    public final Object first;
    /**
     * Holds the manager or the fourth provider.
     */
    public final Object fourth;
    /**
     * Holds the current EventDispatcher or the second provider; not final because it is replaced
     * when the event target changes.
     */
    public Object second;
    public Object third;

    public MediaLoadListenerSet(KeyedSourceManager keyedDerivedSource, Integer key) {
        this.fourth = keyedDerivedSource;
        // Both targets start at window index 0 with no period, so the first event for another
        // window or a mapped period rebuilds them.
        this.second = new EventDispatcher(keyedDerivedSource.loadEvents.listeners, 0, null);
        this.third = new ListenerRegistry2(keyedDerivedSource.drmEvents.listeners, 0, null);
        this.first = key;
    }

    /**
     * Brings both targets in line with an event's window index and period and tells whether the
     * event should be forwarded. A null period stays null; a non-null one goes through the
     * manager's transform with the key, and a null result returns false so the event is dropped.
     * Example: targets at (0, none) and an event for window 2 with period P mapped to P2 rebuild
     * both as (2, P2); a second event with the same values reuses them.
     */
    public final boolean updateEventTargets(int i, MediaPeriodId periodId) {
        MediaPeriodId mapMediaPeriodId;
        Object obj = this.fourth;
        if (periodId != null) {
            mapMediaPeriodId = ((KeyedSourceManager) obj).transform(this.first, periodId);
            if (mapMediaPeriodId == null) {
                return false;
            }
        } else {
            mapMediaPeriodId = null;
        }
        EventDispatcher eventDispatcher = (EventDispatcher) this.second;
        if (eventDispatcher.windowIndex != i || !ObjectUtil.areEqual(eventDispatcher.mediaPeriodId, mapMediaPeriodId)) {
            this.second = new EventDispatcher(((KeyedSourceManager) obj).loadEvents.listeners, i, mapMediaPeriodId);
        }
        ListenerRegistry2 listenerRegistry2 = (ListenerRegistry2) this.third;
        // The registry is compared by its priority and owner fields against the window index and
        // mapped period.
        if (listenerRegistry2.priority != i || !ObjectUtil.areEqual(listenerRegistry2.owner, mapMediaPeriodId)) {
            this.third = new ListenerRegistry2(((KeyedSourceManager) obj).drmEvents.listeners, i, mapMediaPeriodId);
            return true;
        }
        return true;
    }

    @Override
    public final void onLoadError(int i, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean canceled) {
        // Forwarded only when the period could be mapped; each handler below follows the same
        // pattern.
        if (updateEventTargets(i, periodId)) {
            ((EventDispatcher) this.second).loadError(loadEventInfo, mediaLoadData, error, canceled);
        }
    }

    @Override
    public final void onLoadCompleted(int i, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateEventTargets(i, periodId)) {
            ((EventDispatcher) this.second).loadCompleted(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final void onLoadStarted(int i, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateEventTargets(i, periodId)) {
            ((EventDispatcher) this.second).loadStarted(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int i, MediaPeriodId periodId, MediaLoadData mediaLoadData) {
        if (updateEventTargets(i, periodId)) {
            ((EventDispatcher) this.second).downstreamFormatChanged(mediaLoadData);
        }
    }

    @Override
    public final void onLoadCanceled(int i, MediaPeriodId periodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateEventTargets(i, periodId)) {
            ((EventDispatcher) this.second).loadCanceled(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final Object get() {
        // Every field must be a Provider2, as set by the four-provider constructor; the values are
        // cast in order to the ServiceBundle parts.
        Object firstValue = ((Provider2) this.first).get();
        Object secondValue = ((Provider2) this.second).get();
        Object thirdValue = ((Provider2) this.third).get();
        NetworkProvider fourthValue = (NetworkProvider) ((Provider2) this.fourth).get();
        return new ServiceBundle((StoreProvider) firstValue, (AppProvider) secondValue, (ConfigProvider) thirdValue, fourthValue);
    }

    public MediaLoadListenerSet(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider) {
        this.first = firstProvider;
        this.second = secondProvider;
        this.third = thirdProvider;
        this.fourth = fourthProvider;
    }
}
