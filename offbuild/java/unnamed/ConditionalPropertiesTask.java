/*
 * Fetches conditional properties from a remote service on behalf of a waiting caller, which
 * receives the result through a shared AtomicReference. All work runs while holding that
 * reference's monitor, and notify in the finally block wakes one waiter on it whatever the
 * outcome. When the service is not bound, or the call throws RemoteException, an empty list is
 * stored so the waiter never receives a stale value. A successful call also reports to the owning
 * client via onServiceCalled.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {

    public final ServiceClient owner;
    public final AtomicReference result;
    public final String origin;
    public final String name;
    public final AppMetadata config;

    public ConditionalPropertiesTask(ServiceClient owner, AtomicReference result, String origin, String name, AppMetadata config) {
        this.owner = owner;
        this.result = result;
        this.origin = origin;
        this.name = name;
        this.config = config;
    }

    @Override
    public final void run() {
        // Synchronizing on result is required, because Object.notify below must be called by the
        // thread that holds that monitor.
        synchronized (this.result) {
            try {
                ServiceClient client = this.owner;
                PropertiesService service = client.service;
                // Without a bound service the task logs, stores an empty list and returns; the
                // finally block still notifies.
                if (service == null) {
                    ServiceLogger logger = client.host.logger;
                    Components.checkInitialized(logger);
                    logger.error.log("(legacy) Failed to get conditional properties; not connected to service", null, origin, name);
                    this.result.set(Collections.emptyList());
                    return;
                }

                if (TextUtils.isEmpty(null)) {
                    // config must not be null before it is handed to the remote call.
                    Checks.checkNotNull(this.config);
                this.result.set(service.getConditionalProperties(this.origin, this.name, this.config));
                } else {
                    this.result.set(service.getConditionalPropertiesForApp(null, this.origin, this.name));
                }
                this.owner.onServiceCalled();
            } catch (RemoteException exception) {
                ServiceLogger logger = this.owner.host.logger;
                Components.checkInitialized(logger);
                logger.error.log("(legacy) Failed to get conditional properties; remote exception", null, origin, exception);
                this.result.set(Collections.emptyList());
            } finally {
                // Runs on every path, including the early return, so a thread waiting on result is
                // always woken.
                this.result.notify();
            }
        }
    }
}
