/*
 * Records the app's package name and, only when PlayStoreChecks allows it, prepares a
 * ServiceConnector for the in-app review service. The connector targets an explicit intent and
 * component, so nothing outside that package can receive the binding.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

@SuppressLint("RestrictedApi")
public final class InAppReviewManager {
    public static final ReviewLogger LOGGER = new ReviewLogger("ReviewService");
    public final String packageName;
    /**
     * Stays null when the availability check fails, so callers must check it before use.
     */
    public ServiceConnector<ReviewInterface> reviewService;

    public InAppReviewManager(Context context) {
        this.packageName = context.getPackageName();
        if (PlayStoreChecks.isAvailable(context)) {
            Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                    .setPackage("com.android.vending");
            this.reviewService = new ServiceConnector<>(context, LOGGER,
                    "com.google.android.finsky.inappreviewservice.InAppReviewService", intent, MiscHelpers.REVIEW_SERVICE_FACTORY);
        }
    }
}
