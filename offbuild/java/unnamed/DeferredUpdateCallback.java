/*
 * Captures an app id, origin, duration and payload at construction. When the dispatcher reports a
 * result, it hands all four to the DeferredRecorder that the result provides.
 */
package unnamed;

public final class DeferredUpdateCallback implements Dispatcher.Callback {
    public final String appId;
    public final long durationMillis;
    public final Payload payload;
    public final String origin;

    /**
     * The second argument is the origin and the third is the duration.
     */
    public DeferredUpdateCallback(String str, String str2, long j, Payload payload) {
        this.appId = str;
        this.origin = str2;
        this.durationMillis = j;
        this.payload = payload;
    }

    @Override
    public final void onResult(ResultProvider provider) {
        String str = this.appId;
        String str2 = this.origin;
        long j = this.durationMillis;
        Payload payload = this.payload;
        ((DeferredRecorder) provider.get()).record(str, str2, j, payload);
    }
}
