/*
 * Writes a throwable to DropBox, logging any Exception from that write instead of passing it to
 * the caller.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class CrashUtils {
    public static void addToDropBox(Context context, Throwable th) {
        try {
            DropBoxWriter.write(context, th);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
    }
}
