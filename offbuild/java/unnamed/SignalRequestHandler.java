/*
 * Builds the asynchronous future chain for one signal request and returns it. The request is first
 * checked against RequestPolicy: a rejected key starts from a failed future, otherwise a fetch
 * task is submitted. Any RequestException from either path falls back to a second fetch that
 * carries the caller's binder UID. The fetched value is traced, transformed on this handler's
 * executor and, when a flag enables it, bounded by a timeout with its own fallback. The tracing
 * span is then finished and result callbacks are attached before the future is returned.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class SignalRequestHandler implements SignalHandler {
    public static final Pattern HTTP_ERROR_PATTERN = Pattern.compile("Received error HTTP response code: (.*)");
    public final Context context;
    public final SignalFetcher fetcher;
    public final ScheduledExecutorService scheduledExecutor;
    public final OptionsProvider signalsProvider;
    public final TimeoutPolicy timeoutPolicy;
    public final RequestClock clock;
    public final TaskSource executor;

    public SignalRequestHandler(Context context, OptionsProvider signalsProvider, SignalFetcher fetcher, AdConfig executor,
                                ScheduledExecutorService scheduledExecutor, RequestClock clock, TimeoutPolicy timeoutPolicy) {
        this.context = context;
        this.signalsProvider = signalsProvider;
        this.fetcher = fetcher;
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
        this.clock = clock;
        this.timeoutPolicy = timeoutPolicy;
    }

    @Override
    public final PendingFuture request(SignalRequest request) {
        SignalFetcher fetcher = this.fetcher;
        fetcher.getClass();
        String requestKey = request.requestKey;
        RequestPolicy policy = AdServices.instance.requestPolicy;
        // A rejected key never submits the first fetch; its RequestException(1) goes straight to
        // the fallback attached below.
        boolean rejected = RequestPolicy.shouldReject(requestKey);
        TaskSource fetchExecutor = fetcher.executor;
        FutureBase initial;
        if (rejected) {
            RequestException exception = new RequestException(1);
            initial = new FailedFuture(exception);
        } else {
            FetchTask task = new FetchTask(fetcher, request);
            // ExecutionException from the submitted task is mapped by ExecutionErrorHandler on the
            // fetcher's executor, before the RequestException fallback is attached.
            initial = FutureChains.catching(fetcher.service.submit(task), ExecutionException.class, ExecutionErrorHandler.INSTANCE, fetchExecutor);
        }
        // Binder.getCallingUid gives the caller's UID only on the thread handling the incoming
        // binder call, so it is read here and passed into the fallback task rather than read later
        // on an executor thread.
        int callingUid = Binder.getCallingUid();
        FallbackFetchTask task2 = new FallbackFetchTask(fetcher, request, callingUid);
        ObservableFuture fetched = FutureChains.catching(initial, RequestException.class, task2, fetchExecutor);
        // The span is started before the transform and attached to the fetched future, so the
        // fetch work is recorded under it.
        TraceSpan span = TraceSpans.start(this.context, 11);
        Tracing.attach(fetched, span);
        ResultTransforms transform = new ResultTransforms(1, this);
        ChainedFuture result = FutureChains.transform(fetched, transform, this.executor);
        BooleanFlag timeoutFlag = Flags.timeoutEnabled;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        // Both flags are read on every request, so changing them affects later requests without
        // rebuilding the handler.
        if ((Boolean) registry.reader.get(timeoutFlag)) {
            IntFlag secondsFlag = Flags.timeoutSeconds;
            int seconds = ((Integer) registry.reader.get(secondsFlag)).intValue();
            // When the deadline passes first, the TimeoutException is replaced by
            // TimeoutFallback's result on the background executor, not passed on to callers.
            result = FutureChains.catching(FutureChains.withTimeout(result, seconds, TimeUnit.SECONDS, this.scheduledExecutor),
                    TimeoutException.class, TimeoutFallback.INSTANCE, Constants.backgroundExecutor);
        }
        // The span is finished on the final future, after the timeout wrapping, so it covers the
        // whole chain.
        Tracing.finish(result, this.timeoutPolicy, span);
        ResultCallbacks callbacks = new ResultCallbacks(7, this);
        FutureChains.addCallback(result, callbacks, Constants.backgroundExecutor);
        return result;
    }
}
