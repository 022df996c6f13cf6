/*
 * Runnable that passes its stored code to its owner's listener when run; the owner must be a
 * ListenerHost.Impl or the cast throws, and a null listener means nothing happens.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int code;
    public final CallbackTarget owner;

    public CallbackRunnable(CallbackTarget owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        final EventSource.Listener listener =
                ((ListenerHost.Impl)this.owner).listener;

        if (listener != null) {
            listener.onEvent(code);
        }
    }
}
