/*
 * Client-side binder proxy that sends signal-generation requests to the remote service named by
 * the descriptor string.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignalGeneratorProxy extends BinderProxy implements SignalGenerator {
    public SignalGeneratorProxy(IBinder iBinder) {
        super("com.google.android.gms.ads.internal.signals.ISignalGenerator", iBinder);
    }

    @Override
    public final void generateSignals(RemoteDrawableHandle handle, SignalRequest request, SignalCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The handle, the optional request and the callback are written in this order, and the
        // receiving side must read them back in the same order.
        ParcelUtils.write(parcel, handle);
        ParcelUtils.writeOptional(parcel, request);
        ParcelUtils.write(parcel, callback);
        sendTransaction(1, parcel);
    }
}
