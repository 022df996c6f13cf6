/*
 * Shared lock object with a volatile reference count starting at 1 and a volatile lastUpdate
 * starting at 0.
 */
package unnamed;

public final class SyncState {
    public final Object lock = new Object();
    public volatile int refCount = 1;
    public volatile long lastUpdate = 0;
}
