/*
 * Component that reports whether the device's active network is connected, using the system
 * ConnectivityManager. Enabling it does nothing.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker extends BaseComponent
{
    public NetworkChecker(final ComponentHost host) {
        super(host);
    }

    @Override
    public final void onEnable() {
    }

    public final boolean isNetworkConnected() {
        // The component must be initialized before the service context can be used.
        this.checkInitialized();
        // The string "connectivity" is the system service name that Context.CONNECTIVITY_SERVICE
        // holds.
        final ConnectivityManager connectivityManager = (ConnectivityManager)service.context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        catch (final SecurityException obj) {
            // treated as not connected
        }
        // A null NetworkInfo means there is no active network or the lookup was refused, and
        // either case gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
