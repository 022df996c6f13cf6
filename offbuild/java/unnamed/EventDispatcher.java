/*
 * Sends media load and format events to registered listeners. Each dispatch method walks the
 * listener list, wraps the event data in a task object with this dispatcher and the listener, and
 * hands the task to MediaUtil.postOrRun with that listener's handler. windowIndex and
 * mediaPeriodId are fixed at construction and go with the dispatcher into every task.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {

    /**
     * CopyOnWriteArrayList iterators work on a snapshot, so listeners added or removed during a
     * dispatch don't affect that pass.
     */
    public final CopyOnWriteArrayList<ListenerEntry> listeners;
    public final MediaPeriodId mediaPeriodId;
    public final int windowIndex;

    public EventDispatcher() {
        // Defaults are an empty listener list, window index 0 and no media period id.
        this(new CopyOnWriteArrayList<>(), 0, null);
    }

    public EventDispatcher(CopyOnWriteArrayList<ListenerEntry> listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        // The list is stored as given, so later changes made through the caller's reference show
        // up in later dispatches.
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public static final long usToMs(long timeUs) {
        long timeMs = MediaUtil.usToMs(timeUs);
        return timeMs == -9223372036854775807L ? -9223372036854775807L : timeMs;
    }
    public final void dispatchDownstreamFormatChanged(MediaLoadData mediaLoadData) {
        Iterator<ListenerEntry> it = listeners.iterator();
        while (it.hasNext()) {
            ListenerEntry listener = it.next();
            MediaEventListener listener1 = listener.listener;
            FormatChangedTask task = new FormatChangedTask(this, listener1, mediaLoadData);
            // A new task is made for each listener, so every listener gets its own instance on its
            // own handler.
            MediaUtil.postOrRun(listener.handler, task);
        }
    }

    public final void dispatchLoadStarted(CounterMap loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator<ListenerEntry> it = listeners.iterator();
        while (it.hasNext()) {
            ListenerEntry listener = it.next();
            MediaEventListener listener1 = listener.listener;
            LoadStartedTask task = new LoadStartedTask(this, listener1, loadEventInfo, mediaLoadData);
            MediaUtil.postOrRun(listener.handler, task);
        }
    }

    public final void dispatchLoadCompleted(CounterMap loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator<ListenerEntry> it = listeners.iterator();
        while (it.hasNext()) {
            ListenerEntry listener = it.next();
            MediaEventListener listener1 = listener.listener;
            LoadCompletedTask task = new LoadCompletedTask(this, listener1, loadEventInfo, mediaLoadData);
            MediaUtil.postOrRun(listener.handler, task);
        }
    }

    public final void dispatchLoadError(CounterMap loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Iterator<ListenerEntry> it = listeners.iterator();
        while (it.hasNext()) {
            ListenerEntry listener = it.next();
            MediaEventListener listener1 = listener.listener;
            // The IOException and the wasCanceled flag pass unchanged into the task.
            ErrorNotifyTask errorNotifyTask = new ErrorNotifyTask(this, listener1, loadEventInfo, mediaLoadData, error, wasCanceled);
            MediaUtil.postOrRun(listener.handler, errorNotifyTask);
        }
    }

    public final void dispatchLoadCanceled(CounterMap loadEventInfo, MediaLoadData mediaLoadData) {
        Iterator<ListenerEntry> it = listeners.iterator();
        while (it.hasNext()) {
            ListenerEntry listener = it.next();
            MediaEventListener listener1 = listener.listener;
            // Cancellation uses the general MediaEventTask with an extra argument of 1, not a
            // dedicated task class.
            MediaEventTask task = new MediaEventTask(this, listener1, loadEventInfo, mediaLoadData, 1);
            MediaUtil.postOrRun(listener.handler, task);
        }
    }
}
