/*
 * Runnable whose constructor picks one of two jobs. Kind 0 applies a seek config value together
 * with the analytics context's current state. Kind 1 sends a string message as event 1019 through
 * the player's analytics collector.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
	public final int kind;
    public final Object target;
    public final Object payload;

	public TaskRunnable2(final AnalyticsContext analyticsContext, final SeekConfig seekParameters) {
		this.kind = 0;
		this.target = analyticsContext;
		this.payload = seekParameters;
	}

	public TaskRunnable2(final EventDispatcher2 debugViewWrapper, final String message) {
		this.kind = 1;
		this.target = debugViewWrapper;
		this.payload = message;
	}

	@Override
	public void run() {
            switch (this.kind) {
                case 0:
                    AnalyticsContext this_a = (AnalyticsContext) this.target;
                    SeekConfig seekParameters = (SeekConfig) this.payload;
                    // The state is read when the task runs, not when it is built, so it reflects
                    // any change made while the task waited.
                    int state = this_a.getState();
                    SeekConfigs.apply(seekParameters.value, state);
                    return;
                default:
                    EventDispatcher2 this_b = (EventDispatcher2) this.target;
                    String message = (String) this.payload;
                    this_b.getClass();
                    int sdkInt = DeviceInfo.sdkInt;
                    // The dispatcher's callback must be a PlayerComponentListener or the cast
                    // fails. One event time is created and shared by the event and its action.
                    AnalyticsEventSink sink = ((PlayerComponentListener) this_b.callback).player.analyticsCollector;
                    AnalyticsEventTime eventTime = sink.createEventTime();
                    sink.sendEvent(eventTime, 1019, new AnalyticsEventAction(eventTime, message, 1));
                    return;
            }
	}
}
