/*
 * Posts each dispatched event to the handler as a DispatchRunnable built with this dispatcher, and
 * drops it when the handler is null.
 */
package unnamed;

import android.os.Handler;

public final class EventDispatcher2 {
    public final Handler handler;
    public final Callback callback;

    public EventDispatcher2(Handler handler, CallbackImpl callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public final void dispatch(Event event) {
        // Takes and releases the event's lock before posting
        synchronized (event) {
        }
        Handler handler = this.handler;
        if (handler != null) {
            // The event is delivered later on the handler's thread, not inside this call.
            handler.post(new DispatchRunnable(this, event));
        }
    }
}
