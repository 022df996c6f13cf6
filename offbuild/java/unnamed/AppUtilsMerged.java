/*
 * Gathers static helpers that share no state with one another, plus one instance method for the
 * ShapeWriter interface. The coroutine helpers take a continuation and reuse what it already
 * carries (its own creator, a cached intercepted form, a reusable cancellable), or else build a
 * fresh wrapper. getViewModelScope keeps one scope per view model in its tagged values, so later
 * calls find it. The colour helpers read a packed long whose low six bits pick a colour space and
 * whose high half is the ARGB int for sRGB.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * The library branches that R8 merged into AppUtils, kept here out of the build: the Compose
 * density and colour helpers, the measurement flag supplier (ShapeWriter is that library's
 * supplier interface, get() under another name), the coroutine intrinsics and the lifecycle
 * viewModelScope. The app calls none of them; AppUtils keeps the app's path and check helpers.
 */
public class AppUtilsMerged implements ShapeWriter {

    /**
     * Pairs the display density with the user's font scale, both read from the context's current
     * resources.
     */
    public static final ScreenDensity getDisplayScale(Context context) {
        return new ScreenDensity(context.getResources().getDisplayMetrics().density, context.getResources().getConfiguration().fontScale);
    }

    @Override // unnamed.ShapeWriter
    public Object getRemoteConfig() {
        List tasks = PendingTasks.tasks;
        // Nothing is cached here; each call asks the holder's manager anew.
        return RemoteConfigHolder.instance.getManager().getConfig();
    }

    public static final SuspendContinuation createCoroutine(Object obj, SuspendContinuation continuation, SuspendBlock function2) {
        NullChecks.checkParameter(function2, "<this>");
        NullChecks.checkParameter(continuation, "completion");
        // A block that can create its own continuation does so; otherwise it is wrapped in a
        // runner, and the context is compared to the empty one by identity to pick which runner.
        if (function2 instanceof CoroutineCreator) {
            return ((CoroutineCreator) function2).create(obj, continuation);
        }
        CoroutineEnv context = continuation.getContext();
        return context == EmptyContext2.INSTANCE ? new EmptyContextRunner(obj, continuation, function2) : new CoroutineRunner(continuation, context, function2, obj);
    }

    public static final CancellableResult getCancellable(SuspendContinuation continuation) {
        if (!(continuation instanceof ContinuationWithCancellable)) {
            return new CancellableResult<>(1, continuation);
        }
        CancellableResult l2 = ((ContinuationWithCancellable) continuation).reusableCancellable();
        // A reusable cancellable is returned only when one exists and resetForReuse succeeds;
        // otherwise a new one is built with 2, instead of the 1 used for continuations that offer
        // none.
        if (!(l2 == null || !l2.resetForReuse())) {
            return l2;
        }
        return new CancellableResult<>(2, continuation);
    }

    public static final CoroutineScopeProvider getViewModelScope(BaseViewModel2 baseViewModel2) {
        NullChecks.checkParameter(baseViewModel2, "<this>");
        HashMap hashMap = baseViewModel2.taggedValues;
        Object obj;
        if (hashMap == null) {
            obj = null;
        } else {
            // The read happens under the map's own lock; a null map is treated as holding no
            // scope.
            synchronized (hashMap) {
                obj = baseViewModel2.taggedValues.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        CoroutineScopeProvider t = (CoroutineScopeProvider) obj;
        if (t != null) {
            return t;
        }
        ParentJob job = new SilentExceptionHandler(null);
        DispatcherSet dispatchers = DispatchersHolder.dispatchers;
        CoroutineEnv context = job.plus(DefaultConfig2.defaultSpec.element());
        // The caller gets whatever putTagIfAbsent returns, cast to the scope type, which is not
        // necessarily the JobReference built here.
        return (CoroutineScopeProvider) baseViewModel2.putTagIfAbsent(new JobReference(context), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
    }

    public static final SuspendContinuation getIntercepted(SuspendContinuation continuation) {
        ResumableContinuation resumableContinuation;
        NullChecks.checkParameter(continuation, "<this>");
        if (continuation instanceof ResumableContinuation) {
            resumableContinuation = (ResumableContinuation) continuation;
        } else {
            resumableContinuation = null;
        }
        if (resumableContinuation != null) {
            continuation = resumableContinuation.intercepted;
            if (continuation == null) {
                // computed once and cached on the continuation
                DispatchInterceptor interceptor = resumableContinuation.getContext().get(DispatchInterceptor.Key.INSTANCE);
                // No interceptor, or one that returns null, leaves the continuation itself, and
                // that is cached too, so the lookup is skipped next time.
                if (interceptor == null || (continuation = interceptor.intercept(resumableContinuation)) == null) {
                    continuation = resumableContinuation;
                }
                resumableContinuation.intercepted = continuation;
            }
        }
        return continuation;
    }

    public static final long shiftLowToHigh(long j) {
        int token = ColorLongs.classToken;
        // Moves the low 32 bits into the high half and drops the old high half, e.g.
        // 0x00000000FF0000FF gives 0xFF0000FF00000000.
        return (j & 0xffffffffL) << 32;
    }

    public static final int toArgbColor(long j) {
        int token = ColorLongs.classToken;
        ColorSpaceSpec colorSpace = ColorSpaceTable.colorSpaces[(int) (j & 63)];
        // For sRGB the high 32 bits are already the ARGB int and are returned unconverted.
        if (colorSpace.isSrgb()) {
            return (int) (j >>> 32);
        }
        float[] fArr = {ColorLongs.getRed(j), ColorLongs.getGreen(j), ColorLongs.getBlue(j), ColorLongs.getAlpha(j)};
        // Other spaces convert the red, green, blue and alpha floats in place: a no-op for the
        // same space, chromatic adaptation when both use the RGB model, and a general converter
        // otherwise.
        RgbSpace destination = ColorSpaceTable.destinationSpace;
        NullChecks.checkParameter(destination, "destination");
        (colorSpace == destination ? new NoOpFloatFilter(colorSpace) : ColorModels.same(colorSpace.model, ColorModels.RGB) && ColorModels.same(destination.model, ColorModels.RGB) ? new ColorConverter.ChromaticAdaptation((RgbSpace) colorSpace, destination, 0) : new ColorConverter(colorSpace, destination, 0)).convert(fArr);
        // Each channel is scaled to 0..255 and rounded half up, e.g. red 0.5 gives 128; alpha goes
        // to bits 24–31, red 16–23, green 8–15, blue 0–7.
        return ((((int) ((fArr[0] * 255.0f) + 0.5f)) << 16) | (((int) ((fArr[3] * 255.0f) + 0.5f)) << 24) | (((int) ((fArr[1] * 255.0f) + 0.5f)) << 8)) | ((int) ((fArr[2] * 255.0f) + 0.5f));
    }
}
