/*
 * Guards an AdSession with one lock so that start, stop, pause, flush, event recording and
 * listener registration run one at a time. It also carries the session's count across a boolean
 * change signal through the AdSettings store. A false signal saves the current time and count. A
 * later true signal restores that count only if the saved time is recent enough, and otherwise
 * resets it.
 */
package unnamed;

import java.util.HashSet;

public final class AdTrackingController implements BooleanCallback {
    /**
     * Shared monitor for every session and listener call except onChanged, which runs without it.
     */
    public final Object lock = new Object();
    public final AdSession session;
    public final AdSettings storage;
    public final AdTimer timer;
    public final HashSet pendingUpdates = new HashSet();
    public final HashSet listeners = new HashSet();
    public boolean started = false;

    public AdTrackingController(String str, SessionInfo sessionInfo) {
        this.session = new AdSession(str, sessionInfo);
        this.storage = sessionInfo;
        this.timer = new AdTimer();
    }

    public final void addListener(AdListener listener) {
        synchronized (this.lock) {
            this.listeners.add(listener);
        }
    }

    public final void flush() {
        synchronized (this.lock) {
            this.session.flush();
        }
    }

    @Override
    public final void onChanged(boolean z) {
        AdRuntime.INSTANCE.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        AdSession session = this.session;
        AdSettings storage = this.storage;
        if (z) {
            long lastTimestamp = storage.getTimestamp();
            ConfigFlag flag = AdFlags.DURATION;
            // Staleness check against the DURATION flag: with a 60000 ms window and a timestamp
            // saved 90000 ms ago, count becomes -1 instead of the stored value.
            if (currentTimeMillis - lastTimestamp > (Long) ComponentHolder.INSTANCE.tertiary.get(flag)) {
                session.count = -1;
            } else {
                session.count = storage.getCount();
            }
            this.started = true;
            return;
        }
        storage.setTimestamp(currentTimeMillis);
        storage.setCount(session.count);
    }

    public final void start() {
        synchronized (this.lock) {
            this.session.start();
        }
    }

    public final void stop() {
        synchronized (this.lock) {
            this.session.stop();
        }
    }

    public final void pause() {
        synchronized (this.lock) {
            this.session.stop();
        }
    }

    public final void recordEvent(AdEvent event, long j) {
        synchronized (this.lock) {
            this.session.recordEvent(event, j);
        }
    }

    public final void addListeners(HashSet hashSet) {
        synchronized (this.lock) {
            this.listeners.addAll(hashSet);
        }
    }
}
