/*
 * Service implementation that does almost nothing. Every setter except setStatusListener discards
 * its input, and every getter returns a fixed neutral answer: an empty list, an empty string,
 * false or 1.0. initialize only logs and posts one task to the main-thread handler.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Collections;
import java.util.List;

public final class EmptyMobileAdsService extends MobileAdsServiceBase {
    /**
     * The only state; setStatusListener stores the listener as given, null included, and no method
     * here reads it.
     */
    public StatusListener listener;

    @Override
    public final void setStatusListener(StatusListener listener) throws RemoteException {
        this.listener = listener;
    }

    @Override
    public final void setAdapterProvider(AdapterProvider provider) throws RemoteException {
    }

    @Override
    public final void attachObject(RemoteDrawableHandle remoteDrawableHandle, String value) throws RemoteException {
    }

    @Override
    public final void setCallback(ServiceCallback callback) throws RemoteException {
    }

    @Override
    public final void setFlag(boolean flag) throws RemoteException {
    }

    @Override
    public final void setLevel(float level) throws RemoteException {
    }

    @Override
    public final void dispatchObject(RemoteDrawableHandle remoteDrawableHandle, String value) throws RemoteException {
    }

    /**
     * Fixed value; setLevel does not change it.
     */
    @Override
    public final float getLevel() throws RemoteException {
        return 1.0f;
    }

    @Override
    public final String getVersion() {
        return "";
    }

    @Override
    public final void reset() {
    }

    @Override
    public final List getStatusList() throws RemoteException {
        return Collections.emptyList();
    }

    /**
     * Logs the reason, then posts a ServiceTask built with 0 and this service, so the task runs
     * later on the thread behind MainThread.handler rather than inside this call.
     */
    @Override
    public final void initialize() throws RemoteException {
        AdsLogger.log("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        MainThread.handler.post(new ServiceTask(0, this));
    }

    @Override
    public final void setIdentifier(String value) throws RemoteException {
    }

    @Override
    public final void setName(String value) throws RemoteException {
    }

    @Override
    public final boolean isFlagSet() throws RemoteException {
        return false;
    }

    @Override
    public final void setConfiguration(ServiceConfiguration configuration) {
    }
}
