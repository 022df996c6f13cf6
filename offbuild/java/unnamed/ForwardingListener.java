/*
 * Relays ad lifecycle callbacks to an optional delegate. For completion and error it then notifies
 * the owning MessageSink, always after the delegate. Ready and close go only to the delegate, and
 * pause and resume are ignored.
 */
package unnamed;

public final class ForwardingListener implements AdLifecycleListener {
    public final AdLifecycleListener delegate;
    public final MessageSink owner;

    public ForwardingListener(MessageSink messageSink, AdLifecycleListener listener) {
        this.owner = messageSink;
        this.delegate = listener;
    }

    @Override
    public final void onComplete() {
        if (this.delegate != null) {
            this.delegate.onComplete();
        }
        this.owner.notifyComplete();
    }

    @Override
    public final void onError(int errorCode) {
        if (this.delegate != null) {
            this.delegate.onError(errorCode);
        }
        // The error code reaches only the delegate; the owner is notified without it.
        this.owner.notifyError();
    }

    @Override
    public final void onReady() {
        if (this.delegate != null) {
            this.delegate.onReady();
        }
    }

    @Override
    public final void onClose() {
        if (this.delegate != null) {
            this.delegate.onClose();
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }
}
