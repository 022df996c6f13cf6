/*
 * Binds a given binder to the proxy base under the app-open ad presentation callback interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class AppOpenPresentationCallbackStub extends BinderProxy {
    public AppOpenPresentationCallbackStub(IBinder binder) {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback", binder);
    }
}
