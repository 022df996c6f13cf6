/*
 * When run, reports a finished precache to its CacheEventReporter as a map of strings holding the
 * event name precacheComplete, the source, the cached source and the total duration.
 */
package unnamed;

import java.util.HashMap;

public final class PrecacheCompleteTask implements Runnable {
    public final CacheEventReporter owner;
    public final String src;
    public final String cachedSrc;
    public final long totalDuration;

    public PrecacheCompleteTask(CacheEventReporter reporter, String string2, String string3, long l) {
        this.owner = reporter;
        this.src = string2;
        this.cachedSrc = string3;
        this.totalDuration = l;
    }

    @Override
    public final void run() {
        HashMap hashMap = new HashMap();
        hashMap.put((Object)"event", (Object)"precacheComplete");
        hashMap.put((Object)"src", (Object)this.src);
        hashMap.put((Object)"cachedSrc", (Object)this.cachedSrc);
        // The duration is sent as decimal text so that every value in the map is a string; for
        // example, 1500 becomes "1500".
        hashMap.put((Object)"totalDuration", (Object)Long.toString((long)this.totalDuration));
        CacheEventReporter.sendEvent(this.owner, hashMap);
    }
}
