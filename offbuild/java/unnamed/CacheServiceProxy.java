/*
 * Binder proxy tied to the cache service interface descriptor; it adds no calls of its own.
 */
package unnamed;

import android.os.IBinder;

public final class CacheServiceProxy extends BinderProxy {
    public CacheServiceProxy(IBinder iBinder) {
        super("com.google.android.gms.ads.internal.cache.ICacheService", iBinder);
    }
}
