/*
 * An EventSource listener that adds no behaviour of its own.
 */
package unnamed;

public final class NoopListener implements EventSource.Listener {}
