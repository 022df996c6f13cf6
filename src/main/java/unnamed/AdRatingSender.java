package unnamed;

import android.content.SharedPreferences;

import com.welvaria.analytics.retrofitUtils.ApiInterfaces;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class AdRatingSender implements ShapeAdapter, ShapeWriter {
    public static final AdRatingSender INSTANCE4 = new AdRatingSender();
    public static final BracketedString UNDEFINED = new BracketedString("UNDEFINED");
    public static final BracketedString REUSABLE_CLAIMED = new BracketedString("REUSABLE_CLAIMED");
    public static final AdRatingSender INSTANCE = new AdRatingSender();

    /**
     * Posts a star rating with an empty message and the stored session count. The call runs
     * synchronously on the calling thread. It returns true only for a successful response, and any
     * Exception becomes false.
     */
    public static boolean sendUserRating(int rating, String token, String deviceId, int i2, int i3, String country, int i4, int i5, String deviceModel) {
        NullChecks.checkNotNullParameter(token, "token");
        NullChecks.checkNotNullParameter(deviceId, "deviceId");
        NullChecks.checkNotNullParameter(country, "country");
        NullChecks.checkNotNullParameter(deviceModel, "deviceModel");
        try {
            SharedPreferences sharedPreferences = PreferencesHolder2.preferences;
            boolean success = false;
            if (sharedPreferences != null) {
                // The session count is stored as a long and truncated to int here.
                RatingModel ratingModel = new RatingModel(rating, (int) sharedPreferences.getLong("SESSION_COUNT_ID", 0), "");
                ApiInterfaces api = RetrofitProvider.INSTANCE.getRetrofit().create(ApiInterfaces.class);
                if (api.postUserRating(token, deviceId, i2, i3, country, i4, i5, deviceModel, ratingModel).execute().isSuccessful()) {
                    success = true;
                }
                return success;
            }
            // This is reached only when preferences were never set. Any Exception thrown from here
            // is caught below and yields false.
            NullChecks.throwUninitializedPropertyAccessException("preferences");
            throw null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Posts a message with rating 0. Otherwise it matches sendUserRating, including returning
     * false on any Exception.
     */
    public static boolean sendUserRatingWithMessage(String msg, String token, String deviceId, int i, int i2, String country, int i3, int i4, String deviceModel) {
        NullChecks.checkNotNullParameter(msg, "msg");
        NullChecks.checkNotNullParameter(token, "token");
        NullChecks.checkNotNullParameter(deviceId, "deviceId");
        NullChecks.checkNotNullParameter(country, "country");
        NullChecks.checkNotNullParameter(deviceModel, "deviceModel");
        try {
            SharedPreferences sharedPreferences = PreferencesHolder2.preferences;
            boolean success = false;
            if (sharedPreferences != null) {
                RatingModel ratingModel = new RatingModel(0, (int) sharedPreferences.getLong("SESSION_COUNT_ID", 0), msg);
                ApiInterfaces api = RetrofitProvider.INSTANCE.getRetrofit().create(ApiInterfaces.class);
                if (api.postUserRating(token, deviceId, i, i2, country, i3, i4, deviceModel, ratingModel).execute().isSuccessful()) {
                    success = true;
                }
                return success;
            }
            NullChecks.throwUninitializedPropertyAccessException("preferences");
            throw null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Resumes a continuation. A ContinuationWithCancellable is either dispatched or run in place
     * on the thread's event loop. Any other continuation is resumed directly.
     */
    public static final void dispatchResume(Resumable continuation, Object obj, UnitFunction4 onCancellation) {
        if (continuation instanceof ContinuationWithCancellable) {
            ContinuationWithCancellable continuationWithCancellable = (ContinuationWithCancellable) continuation;
            Throwable exception = Result3.exceptionOrNull(obj);
            Object state;
            boolean handled = false;
            // A failure becomes a FailedState. A value keeps its cancellation handler only when
            // one is given.
            if (exception == null) {
                if (onCancellation != null) {
                    state = new CancellableResult2(obj, onCancellation);
                } else {
                    state = obj;
                }
            } else {
                state = new FailedState(exception, false);
            }
            Resumable delegate = continuationWithCancellable.delegate;
            TaskContext context = continuationWithCancellable.getContext();
            TaskDispatcher coroutineDispatcher = continuationWithCancellable.dispatcher;
            // When dispatch is needed, the state and mode 1 are stored first so the dispatched run
            // can read them.
            if (coroutineDispatcher.isDispatchNeeded(context)) {
                continuationWithCancellable.result = state;
                continuationWithCancellable.resumeMode = 1;
                coroutineDispatcher.dispatch(continuationWithCancellable.getContext(), continuationWithCancellable);
            } else {
                LocalEventLoop eventLoop = EventLoopHolder.currentEventLoop();
                // The loop is already running here, so the continuation is queued on it
                if (eventLoop.useCount >= 4294967296L) {
                    handled = true;
                }
                if (handled) {
                    continuationWithCancellable.result = state;
                    continuationWithCancellable.resumeMode = 1;
                    eventLoop.dispatchUnconfined(continuationWithCancellable);
                } else {
                    // Each increment is matched by exactly one decrement. That happens on normal
                    // exit, after a handled error, or just before rethrowing a fatal one.
                    eventLoop.incrementUseCount(true);
                    try {
                        JobHandle job = continuationWithCancellable.getContext().get(JobHandle.JobKey.INSTANCE);
                        // An inactive job resumes the continuation with its cancellation exception
                        // instead of the value.
                        if (job != null && !job.isActive()) {
                            CancellationException cancellationException = job.getCancellationException();
                            continuationWithCancellable.cancelWith(state, cancellationException);
                            continuationWithCancellable.resumeWith(ResultChecks.createFailure(cancellationException));
                            handled = true;
                        }
                        if (!handled) {
                            Object originalState = continuationWithCancellable.state;
                            TaskContext delegateContext = delegate.getContext();
                            // The delegate's thread context is set only for the resume call and
                            // restored in finally. Restoration is skipped when clearThreadLocal
                            // returns false.
                            Object updateThreadContext = ThreadContexts.updateThreadContext(delegateContext, originalState);
                            ThreadLocalCacheKey cacheKey = null;
                            if (updateThreadContext != ThreadContexts.noThreadElements) {
                                cacheKey = ThreadLocalUtils.startThreadLocal(delegate, delegateContext, updateThreadContext);
                            }
                            try {
                                delegate.resumeWith(obj);
                                UnitValue unit = UnitValue.INSTANCE;
                            } finally {
                                if (cacheKey == null || cacheKey.clearThreadLocal()) {
                                    ThreadContexts.restoreThreadContext(delegateContext, updateThreadContext);
                                }
                            }
                        }
                        // Drains events queued during the resume before the loop's count is
                        // released.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (Throwable error) {
                        try {
                            continuationWithCancellable.resumeWithException(error, null);
                        } catch (Throwable fatal) {
                            eventLoop.decrementUseCount(true);
                            throw fatal;
                        }
                    }
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            continuation.resumeWith(obj);
        }
    }

    @Override
    public final Object provide() {
        // Reading the field makes sure PendingTasks is initialized
        List pendingTasks = PendingTasks.INSTANCE;
        return ((ConfigFlags) ConfigFlagsHolder.INSTANCE.supplier.get()).getConfig();
    }
    @Override
    public final Object write(Object obj) throws IOException {
        // Any argument that is not a NumberValue throws ClassCastException.
        return ((NumberValue) obj).doubleValue();
    }
}
