/*
 * Retries an ad load when run: it checks that its three captured values are non-null, raises the
 * loader's attempt counter, and asks the same loader to load again with the same context and ad
 * id.
 */
package unnamed;

import android.content.Context;

public final class AdIdRefreshTask implements Runnable {
    public final AdLoader loader;
    public final Context context;
    public final String adId;

    public AdIdRefreshTask(AdLoader loader, Context context, String adId) {
        this.loader = loader;
        this.context = context;
        this.adId = adId;
    }

    @Override
    public final void run() {
        AdLoader loader = this.loader;
        Context context = this.context;
        String adId = this.adId;
        NullChecks.checkParameterNotNull(loader, "this$0");
        NullChecks.checkParameterNotNull(context, "$weakContext");
        NullChecks.checkParameterNotNull(adId, "$adId");
        // The counter is raised before loadAd runs, so any read of attemptCount inside that call
        // already includes this retry.
        loader.attemptCount++;
        loader.loadAd(context, adId);
    }
}
