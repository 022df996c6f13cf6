/*
 * Holds a copy-on-write listener list, an int priority and a PeriodIdentifier owner. The
 * no-argument constructor uses a new empty list, priority 0 and a null owner.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry2 {
    public final CopyOnWriteArrayList listeners;
    public final int priority;
    public final PeriodIdentifier owner;

    public ListenerRegistry2(CopyOnWriteArrayList copyOnWriteArrayList, int i, PeriodIdentifier periodIdentifier) {
        this.listeners = copyOnWriteArrayList;
        this.priority = i;
        this.owner = periodIdentifier;
    }

    public ListenerRegistry2() {
        this(new CopyOnWriteArrayList(), 0, null);
    }
}
