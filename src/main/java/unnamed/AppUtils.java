package unnamed;

import androidx.lifecycle.ViewModel;
import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AppUtils implements ShapeWriter {
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Pairs the display density with the user's font scale, so size conversions can account for
     * both.
     */
    public static final ScreenDensity getDisplayScale(Context context) {
        return new ScreenDensity(context.getResources().getDisplayMetrics().density, context.getResources().getConfiguration().fontScale);
    }

    @Override // unnamed.ShapeWriter
    public Object getRemoteConfig() {
        List tasks = PendingTasks.tasks;
        return RemoteConfigHolder.instance.getManager().getConfig();
    }

    /**
     * The message is formatted only when the check fails, so passing arguments costs nothing on
     * the success path.
     */
    public static void checkState(boolean z, String str, Object... objArr) {
        if (!z) {
            throw new IllegalStateException(String.format(str, objArr));
        }
    }

    /**
     * Assumes i2 <= i3. For example, clampInt(12, 0, 10) is 10 and clampInt(-3, 0, 10) is 0.
     */
    public static int clampInt(int i, int i2, int i3) {
        return i < i2 ? i2 : i > i3 ? i3 : i;
    }

    /**
     * Lowercases the whole path, directories included, with the default locale. It then tries the
     * path as is, then with .png, .webp, .jpeg and .jpg appended. The first one that exists is
     * returned; if none exists, the result is null.
     */
    public static String findImageFile(String str) {
        NullChecks.checkParameter(str, "filePath");
        String lowerCase = str.toLowerCase(Locale.getDefault());
        NullChecks.checkExpression(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        Character.toUpperCase(lowerCase.charAt(0));
        return (new File(lowerCase).exists() ? lowerCase : new File(lowerCase + ".png").exists() ? lowerCase + ".png" : new File(lowerCase + ".webp").exists() ? lowerCase + ".webp" : new File(lowerCase + ".jpeg").exists() ? lowerCase + ".jpeg" : new File(lowerCase + ".jpg").exists() ? lowerCase + ".jpg" : null);
    }

    /**
     * Same probe order as findImageFile, except the bare lowercased path is checked through
     * PathUtils.exists.
     */
    public static String findLowerImage(String str) {
        NullChecks.checkParameter(str, "filePath");
        String lowerCase = str.toLowerCase(Locale.getDefault());
        NullChecks.checkExpression(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return (PathUtils.exists(lowerCase) ? lowerCase : new File(lowerCase + ".png").exists() ? lowerCase + ".png" : new File(lowerCase + ".webp").exists() ? lowerCase + ".webp" : new File(lowerCase + ".jpeg").exists() ? lowerCase + ".jpeg" : new File(lowerCase + ".jpg").exists() ? lowerCase + ".jpg" : null);
    }

    /**
     * Only paths containing "thumb" (any case) are tried, with "thumb" replaced by "thumbnail";
     * other paths give null. Here .jpg is probed before .jpeg, unlike the case-folding helpers.
     */
    public static String findThumbnail(String str) {
        NullChecks.checkParameter(str, "filePath");
        String str2 = null;
        if (StringMatching.contains(str, "thumb", true)) {
            String p = StringMatching.replace(str, "thumb", "thumbnail", true);
            str2 = PathUtils.exists(p) ? p : new File(new StringBuilder().append(p).append(".png").toString()).exists() ? p + ".png" : new File(p + ".webp").exists() ? p + ".webp" : new File(p + ".jpg").exists() ? p + ".jpg" : new File(p + ".jpeg").exists() ? p + ".jpeg" : findLowerImage(p) != null ? findLowerImage(p) : findUpperImage(p) != null ? findUpperImage(p) : findImageFile(p) != null ? findImageFile(p) : null;
        }
        return str2;
    }

    /**
     * Same probe order as findLowerImage, on the uppercased path.
     */
    public static String findUpperImage(String str) {
        NullChecks.checkParameter(str, "filePath");
        String upperCase = str.toUpperCase(Locale.getDefault());
        NullChecks.checkExpression(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return (PathUtils.exists(upperCase) ? upperCase : new File(upperCase + ".png").exists() ? upperCase + ".png" : new File(upperCase + ".webp").exists() ? upperCase + ".webp" : new File(upperCase + ".jpeg").exists() ? upperCase + ".jpeg" : new File(upperCase + ".jpg").exists() ? upperCase + ".jpg" : null);
    }

    /**
     * Uses the block's own factory when it has one. Otherwise the runner type depends on whether
     * the completion's context is the empty context.
     */
    public static final SuspendContinuation createCoroutine(Object obj, SuspendContinuation continuation, SuspendBlock function2) {
        NullChecks.checkParameter(function2, "<this>");
        NullChecks.checkParameter(continuation, "completion");
        if (function2 instanceof CoroutineCreator) {
            return ((CoroutineCreator) function2).create(obj, continuation);
        }
        CoroutineEnv context = continuation.getContext();
        return context == EmptyContext2.INSTANCE ? new EmptyContextRunner(obj, continuation, function2) : new CoroutineRunner(continuation, context, function2, obj);
    }

    /**
     * Continuations without a reusable slot always get a new result built with 1. A reusable one
     * is returned only if resetForReuse succeeds; otherwise a new result is built with 2.
     */
    public static final CancellableResult getCancellable(SuspendContinuation continuation) {
        if (!(continuation instanceof ContinuationWithCancellable)) {
            return new CancellableResult<>(1, continuation);
        }
        CancellableResult l2 = ((ContinuationWithCancellable) continuation).reusableCancellable();
        if (!(l2 == null || !l2.resetForReuse())) {
            return l2;
        }
        return new CancellableResult<>(2, continuation);
    }

    /**
     * The scope is cached in the view model's tag map under the job key, and the map is read while
     * holding its lock. The caller gets whatever putTagIfAbsent returns.
     */
    public static final CoroutineScopeProvider getViewModelScope(ViewModel baseViewModel2) {
        NullChecks.checkParameter(baseViewModel2, "<this>");
        HashMap hashMap = baseViewModel2.taggedValues;
        Object obj;
        if (hashMap == null) {
            obj = null;
        } else {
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
        return (CoroutineScopeProvider) baseViewModel2.putTagIfAbsent(new JobReference(context), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
    }

    /**
     * Only ResumableContinuation is intercepted; any other continuation is returned unchanged.
     */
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
                // Falls back to the continuation itself, so after the first call the cached field
                // is never null.
                if (interceptor == null || (continuation = interceptor.intercept(resumableContinuation)) == null) {
                    continuation = resumableContinuation;
                }
                resumableContinuation.intercepted = continuation;
            }
        }
        return continuation;
    }

    /**
     * Moves the low 32 bits into the high half and drops the old high half. For example,
     * 0x00000001_0000ABCD becomes 0x0000ABCD_00000000.
     */
    public static final long shiftLowToHigh(long j) {
        int token = ColorLongs.classToken;
        return (j & 0xffffffffL) << 32;
    }

    /**
     * A null path gives null, and any exception during probing also gives null. The exact path
     * wins, then appended extensions, then lowercase, uppercase and lowercased probes, then the
     * thumbnail variant. A hit from a helper runs that helper's probes twice.
     */
    public static String resolveImagePath(String str) {
        if (str == null) {
            return null;
        }
        try {
            if (!new File(str).exists()) {
                if (new File(str + ".png").exists()) {
                    return str + ".png";
                }
                if (new File(str + ".webp").exists()) {
                    return str + ".webp";
                }
                if (new File(str + ".jpg").exists()) {
                    return str + ".jpg";
                }
                if (new File(str + ".jpeg").exists()) {
                    return str + ".jpeg";
                }
                if (findLowerImage(str) != null) {
                    return findLowerImage(str);
                }
                if (findUpperImage(str) != null) {
                    return findUpperImage(str);
                }
                if (findImageFile(str) != null) {
                    return findImageFile(str);
                }
                if (findThumbnail(str) != null) {
                    return findThumbnail(str);
                }
                return null;
            }
            return str;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * The low 6 bits index the color space table. For sRGB, the ARGB int is already stored in the
     * high 32 bits.
     */
    public static final int toArgbColor(long j) {
        int token = ColorLongs.classToken;
        ColorSpaceSpec colorSpace = ColorSpaceTable.colorSpaces[(int) (j & 63)];
        if (colorSpace.isSrgb()) {
            return (int) (j >>> 32);
        }
        float[] fArr = {ColorLongs.getRed(j), ColorLongs.getGreen(j), ColorLongs.getBlue(j), ColorLongs.getAlpha(j)};
        RgbSpace destination = ColorSpaceTable.destinationSpace;
        NullChecks.checkParameter(destination, "destination");
        (colorSpace == destination ? new NoOpFloatFilter(colorSpace) : ColorModels.same(colorSpace.model, ColorModels.RGB) && ColorModels.same(destination.model, ColorModels.RGB) ? new ColorConverter.ChromaticAdaptation((RgbSpace) colorSpace, destination, 0) : new ColorConverter(colorSpace, destination, 0)).convert(fArr);
        // Packs the channels as alpha<<24 | red<<16 | green<<8 | blue. Each channel is rounded by
        // adding 0.5: 1.0 becomes 255, and 0.5 becomes 128 (127.5 + 0.5).
        return ((((int) ((fArr[0] * 255.0f) + 0.5f)) << 16) | (((int) ((fArr[3] * 255.0f) + 0.5f)) << 24) | (((int) ((fArr[1] * 255.0f) + 0.5f)) << 8)) | ((int) ((fArr[2] * 255.0f) + 0.5f));
    }
}
