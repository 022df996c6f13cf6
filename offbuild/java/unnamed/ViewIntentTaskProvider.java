/*
 * Hands out work under request code 38 by submitting a TaskRunnable, built with 3 and this
 * provider, to the stored executor. A static helper finds the activity able to view a given URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class ViewIntentTaskProvider implements TaskProvider {
    public final Context context;
    public final TaskSource taskSource;

    public ViewIntentTaskProvider(final Context context, final TaskExecutor taskSource) {
        this.taskSource = taskSource;
        this.context = context;
    }

    public static ResolveInfo resolveViewActivity(final PackageManager packageManager, final String uri) {
        // Returns null when no activity in the default category can handle the view intent.
        return packageManager.resolveActivity(
                new Intent("android.intent.action.VIEW", Uri.parse(uri)), PackageManager.MATCH_DEFAULT_ONLY);
    }

    @Override
    public final FutureResult getTask() {
        return this.taskSource.submit(new TaskRunnable(3, this));
    }

    @Override
    public final int getRequestCode() {
        return 38;
    }
}
