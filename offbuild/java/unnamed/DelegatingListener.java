/*
 * Event handler that forwards every handle call to a wrapped handler, replacing the incoming
 * object with a fixed host.
 */
package unnamed;

import java.util.Map;

public final class DelegatingListener implements EventHandler {
    public final HandlerHost delegate;
    public final EventHandler target;

    public DelegatingListener(HandlerHost host, EventHandler handler) {
        this.delegate = host;
        this.target = handler;
    }

    @Override
    public final void handle(Object obj, Map map) {
        EventSource source = (EventSource) obj;
        // The map is passed through unchanged, and the target always sees the stored host as its
        // source.
        this.target.handle(this.delegate, map);
    }
}
