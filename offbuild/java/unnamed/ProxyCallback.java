/*
 * Forwards a loaded ad to the remote service behind the holder's listener. The ad is wrapped in a
 * CallbackWrapper at most once per holder.
 */
package unnamed;

import android.os.RemoteException;

public final class ProxyCallback extends ProxyCallbackBase {

  public final CallbackHolder callbackHolder;

  public ProxyCallback(CallbackHolder callbackHolder) {
    this.callbackHolder = callbackHolder;
  }

  @Override
  public final void onAdLoaded(ParcelableAd parcelableAd, String str) {
    CallbackHolder holder = this.callbackHolder;
    ListenerHost.Listener listener = holder.listener;
    // Nothing is wrapped or sent when no listener is registered.
    if (listener == null) {
      return;
    }
    CallbackWrapper wrapper;
    // Locks the holder so concurrent callbacks create one wrapper, and later calls reuse it and
    // ignore their own ad.
    synchronized (this.callbackHolder) {
      wrapper = holder.wrapper;
      if (wrapper == null) {
        wrapper = new CallbackWrapper(parcelableAd);
        holder.wrapper = wrapper;
      }
    }

    ServiceClient client = (ServiceClient) ((ListenerAdapter) listener).target;
    try {
      client.remote.deliverAd(wrapper.delegate, str);
    } catch (RemoteException e) {
      // A failed remote call is logged and not rethrown.
      AdsLogger.logWarningThrowable("#007 Could not call remote method.", e);
    }
  }
}
