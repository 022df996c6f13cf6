/*
 * Builds the final click URL from a raw URL string and returns it as a future. resolveUrl first
 * lets the sink's parameter appender add parameters. Then, if the shared Config is enabled and has
 * an app event id, it either puts the id in place of a flagged placeholder or appends it as
 * fbs_aeid, recording an event in both cases. A numeric SDK flag decides whether the URL waits on
 * the sink's pending future or is returned at once. handleScParameter calls handleScCommand only
 * when its flag is on and the map's sc entry is "1".
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public final class DeepLinkUrls {
    public static final Handler1 handler1 = new Handler1();
    public static final Handler2 handler2 = new Handler2();
    public static final Handler3 handler3 = new Handler3();
    public static final Handler4 handler4 = new Handler4();
    public static final Handler5 handler5 = new Handler5();
    public static final Handler6 handler6 = new Handler6();
    public static final Handler7 handler7 = new Handler7();
    public static final Handler8 handler8 = new Handler8();
    public static final Handler9 handler9 = new Handler9();
    public static final Handler10 handler10 = new Handler10();
    public static final Handler11 handler11 = new Handler11();
    public static final Handler12 handler12 = new Handler12();
    public static final Handler13 handler13 = new Handler13();
    public static final Handler14 handler14 = new Handler14();
    public static final Handler15 handler15 = new Handler15();

    public static ResultFuture resolveUrl(final MessageSink sink, final String url) {
        // chuyển đổi chuỗi URL thành đối tượng Uri
        Uri uri = Uri.parse(url);

        // thêm các thông số xác định vào URL
        try {
            // A failed append only logs a warning and keeps the unmodified Uri, so the click still
            // goes ahead.
            UrlParameterAppender appendParam = sink.getUrlParameterAppender();
            if (appendParam != null && appendParam.canAppend(uri)) {
                uri = appendParam.appendParameters(uri, sink.getContext(), sink.getView(), sink.getActivity());
            }
        } catch (UrlAppendException e) {
            AdsLogger.logWarning("Unable to append parameter to URL: " + url);
        }

        String resolvedUrl = uri.toString();
        Context context = sink.getContext();
        Config config = AppContext.instance.config;

        if (config.isEnabled(context)) {
            String aeid = config.getAppEventId(context);
            // The id is applied only when Config is enabled for this context and returns a
            // non-null id; otherwise the URL passes through unchanged.
            if (aeid != null) {
                String autoPopulatePlaceholder = (String) FlagRegistry.instance.values.get(Flags.CLICK_ID_PLACEHOLDER);
                boolean allowAutoPopulate = (Boolean) FlagRegistry.instance.values.get(Flags.REPLACE_CLICK_ID_PLACEHOLDER);
                // Placeholder path: when the replace flag is on and the URL contains the
                // placeholder text, the event is recorded first, then the URL is prepared and
                // every occurrence of the placeholder becomes the id.
                if (allowAutoPopulate && resolvedUrl.contains(autoPopulatePlaceholder)) {
                    config.recordEvent(context, "_ac", aeid, null);
                    resolvedUrl = UrlUtils.prepareUrl(context, resolvedUrl);
                    resolvedUrl = resolvedUrl.replace(autoPopulatePlaceholder, aeid);
                } else if (TextUtils.isEmpty(uri.getQueryParameter("fbs_aeid"))) {
                    resolvedUrl = UrlUtils.appendQueryParameter(UrlUtils.prepareUrl(context, resolvedUrl), "fbs_aeid", aeid).toString();
                    config.recordEvent(context, "_ac", aeid, null);
                }
            }
        }

        // Values from 1 up to 221310600 inclusive chain onto the pending future. For example 0,
        // any negative value, or 221310601 returns the URL immediately.
        long clickFutureVersion = (Long) SdkFlags.clickFutureVersion.get();
        if (clickFutureVersion > 0 && clickFutureVersion <= 221310600) {
            FluentResultFuture future = FluentResultFuture.from(sink.getPendingFuture());
            // The inner catching replaces any failure of the pending future with
            // ThrowableFallback's result. UrlTransformFunction, built from resolvedUrl, then maps
            // that result. The outer catching falls back to UrlFallbackFunction(resolvedUrl) if
            // that step throws. All three steps run on the default executor.
            return FutureUtils.catching(
                FutureUtils.transform(
                    FutureUtils.catching(future, Throwable.class, ThrowableFallback.INSTANCE, AdExecutors.defaultExecutor),
                    new UrlTransformFunction(resolvedUrl), AdExecutors.defaultExecutor),
                Throwable.class, new UrlFallbackFunction(resolvedUrl), AdExecutors.defaultExecutor);
        }
        else {
            return FutureUtils.immediateFuture(resolvedUrl);
        }
    }

    public static void handleScParameter(Map map, CommandTarget target) {
        // The flag is checked first. The sc value is cast to String and compared with "1", and a
        // null target skips the call.
        if ((Boolean) FlagRegistry.instance.values.get(Flags.HANDLE_SC_PARAMETER) && map.containsKey("sc") && ((String) map.get("sc")).equals("1") && target != null) {
            target.handleScCommand();
        }
    }
}
