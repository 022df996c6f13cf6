/*
 * Bitmap pool that keeps nothing: trim and clear do nothing, both get methods allocate a fresh
 * bitmap on each call, and put recycles the bitmap, so it must not be used afterwards.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapPoolAdapter implements BitmapPool {

    @Override
    public final void trimMemory(int level) {
    }

    @Override
    public final void clearMemory() {
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }
}
