/*
 * Answers whether at least one activity can handle an Intent, using
 * PackageManager.queryIntentActivities with no flags; a null context or intent throws
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentResolver {
    public final Context context;

    public IntentResolver(Context context) {
        if (context == null) {
            throw new NullPointerException("Context can not be null");
        }
        this.context = context;
    }

    public final boolean canResolve(Intent intent) {
        if (intent == null) {
            throw new NullPointerException("Intent can not be null");
        }

        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
