/*
 * Adapts a StopHandler to StopListener by forwarding each onStop call to handleStop.
 */
package unnamed;

public final class StopDelegate implements StopListener {

	public final StopHandler delegate;

	public StopDelegate(final StopHandler delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void onStop() {
            this.delegate.handleStop();
	}
}
