/*
 * Sizes an in-memory bitmap cache from the app's memory class and keeps it in a public field.
 * CachedBitmap pairs a bitmap with a size value stored alongside it.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapMemoryCache implements BitmapCacheStore {
    public final BitmapEntryCache cache;

    public static final class CachedBitmap {
        public final Bitmap bitmap;
        public final int size;

        public CachedBitmap(Bitmap bitmap, int size) {
            this.bitmap = bitmap;
            this.size = size;
        }
    }

    public BitmapMemoryCache(Context context) {
        CachePolicy defaultPolicy = CachePolicies.DEFAULT;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // This flag bit chooses getLargeMemoryClass over getMemoryClass; both report megabytes.
        boolean largeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
        // A seventh of the app's memory class, in bytes.
        int maxSize = (int) ((largeHeap ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass())
                * 1048576L / 7L);
        // For a memory class of 192, 192 * 1048576 / 7 gives 28760941 bytes. The long multiply
        // keeps classes of 2048 or more from overflowing int before the division.
        cache = new BitmapEntryCache(maxSize);
    }
}
