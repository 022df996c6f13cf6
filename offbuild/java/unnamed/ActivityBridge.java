/*
 * Wraps an Android Activity by handing it straight to the ActivityWrapper constructor.
 */
package unnamed;

import android.app.Activity;

public final class ActivityBridge extends ActivityWrapper
{
    public ActivityBridge(final Activity activity) {
        super(activity);
    }
}
