package unnamed;

public final class TransformChain implements PlaybackClock {

	public TransformChain(ParametersListener owner, TimeSource timeSource) {
		this.owner = owner;
		this.output = new FreeRunningClock(timeSource);
	}

	@Override
	public final void setParameters(PlaybackSettings value) {
		// With a delegate, the output clock gets the settings the delegate reports back, which may
		// differ from those requested.
		PlaybackClock delegate = this.delegate;
		if (delegate != null) {
			delegate.setParameters(value);
			value = this.delegate.getParameters();
		}
		this.output.setParameters(value);
	}

	@Override
	public final PlaybackSettings getParameters() {
		PlaybackClock delegate = this.delegate;
		// The delegate's settings take precedence over the output clock's.
		return delegate != null ? delegate.getParameters() : this.output.parameters;
	}

	@Override
	public final long getPosition() {
		throw null;
	}

	public ClockSource source;
	public boolean pending;
	public final ParametersListener owner;
	public final FreeRunningClock output;
	public boolean enabled = true;
	public PlaybackClock delegate;
}
