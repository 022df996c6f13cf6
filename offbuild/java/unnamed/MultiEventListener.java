/*
 * One listener class serves several callback interfaces, with an int kind and an untyped target
 * deciding what each call does. cancelPendingTask and resume work on the scheduler of an EventSink
 * target, and accept dispatches on kind. The display callback reads a WindowManager target, and
 * createRenderers builds renderers from a RendererConfig target. Each method casts target to the
 * type it needs, so calling a method whose type does not match the target fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

public final class MultiEventListener implements
                                         PauseResumeListener,
                                         ValueConsumer,
                                         RenderersProvider,
                                         ResultCallback2,
                                         DisplayCallback {
    /**
     * Selects the branch in accept: 1 and 3 have their own cases, and every other value takes the
     * default.
     */
    public final int kind;
    /**
     * Object whose type must match the interface method that will be called on this instance.
     */
    public final Object target;

	public MultiEventListener(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Under the scheduler's lock, pausing cancels any live pending task and stores how much of its
	 * delay was left. For example, a deadline of 5000 with the clock at 3200 leaves 1800. With no
	 * live task it stores -1, and a second call while paused changes nothing.
	 */
	@Override
	public void cancelPendingTask() {
            final DelayedTaskScheduler _this = ((EventSink) target).scheduler;
            synchronized (_this) {
                if (!_this.paused) {
                    if (_this.pendingTask == null || _this.pendingTask.isCancelled()) {
                        _this.remainingMillis = -1;
                    } else {
                        _this.pendingTask.cancel(true);
                        _this.remainingMillis = _this.deadlineMillis - _this.clock.now();
                    }
                    _this.paused = true;
                }
            }
	}

	/**
	 * Dispatches on kind; the listener calls and the status update all run on the calling thread.
	 */
	@Override
	public void accept(final Object value) {
        try {
            switch(kind) {
                case 1:
                    LoadTracker tracker = (LoadTracker) target;
                    LoadResult result = (LoadResult) value;
                    tracker.getClass();
                    // Only a complete result changes the tracker, setting status to 1; an
                    // incomplete result leaves the status as it was.
                    if (result.isComplete()) {
                        tracker.status = 1;
                    }
                    return;
                // For kind 3 and the default case, value is the listener and target is the
                // argument handed to it.
                case 3:
                    ((AdEventListener) value).onEvent((AdEvent) target);
                    return;
                default:
                    ((AdStateListener) value).onStateChanged((AdState) target);
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable from the casts or callbacks leaves through the helper, which never
            // returns normally. Its return type only lets this line be a throw statement.
            throw sneakyRethrow(thrown);
        }
	}

    /**
     * Re-arms only when time was left and the task is cancelled, scheduling it for the stored
     * remainder, such as 1800. A stored -1 just clears the paused flag.
     */
    @Override
    public void resume() {
        DelayedTaskScheduler _this = ((EventSink) target).scheduler;
        synchronized (_this) {
            if (_this.paused) {
               if (_this.remainingMillis > 0 && _this.pendingTask.isCancelled()) {
                    _this.schedule(_this.remainingMillis);
               }
                _this.paused = false;
            }
        }
    }

    /**
     * Passes the target window manager's default display to the frame release helper held in the
     * request's target.
     */
    @Override
	public void applyDefaultDisplay(DisplayRequest display) {
        Display defaultDisplay = ((WindowManager) target).getDefaultDisplay();
        FrameReleaseHelper.onDisplayChanged((FrameReleaseHelper) display.target, defaultDisplay);
	}

	@Override
	public void onPause() {
		return;
	}

	/**
	 * Builds two renderers on the given handler, audio first and video second. The audio output
	 * uses AudioCaps.DEFAULT with an empty processor chain, and both renderers use the config's
	 * context.
	 */
	public TrackRenderer[] createRenderers(final Handler handler, final PlayerComponentListener videoListener, final PlayerComponentListener audioListener) {
        final RendererConfig _this = (RendererConfig) target;
        final Context context = _this.context;
        final AudioCaps capabilities = AudioCaps.DEFAULT;
        final SoundProcessor[] processors = new SoundProcessor[0];
        final AudioOutputBuilder builder = new AudioOutputBuilder();
        if (capabilities == null && capabilities == null) {
            throw new NullPointerException("Both parameters are null");
        }
        builder.capabilities = capabilities;
        builder.processorChain = new ProcessorChain(processors);
        final AudioOutput output = new AudioOutput(builder);
        final AudioTrackRenderer audioRenderer = new AudioTrackRenderer(context, handler, audioListener, output);
        final Context _arg = _this.context;
        return new TrackRenderer[]{audioRenderer, new VideoTrackRenderer(_arg, handler, videoListener)};
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
