/*
 * Immutable pairing of an event payload with the wall-clock time, in milliseconds, at which the
 * event was constructed.
 */
package unnamed;

public final class TimestampedEvent {

    public final long timestampMillis;

    public final EventPayload payload;

    public TimestampedEvent(EventPayload payload) {
        AppContext.INSTANCE.clock.getClass();
        this.timestampMillis = System.currentTimeMillis();
        this.payload = payload;
    }
}
