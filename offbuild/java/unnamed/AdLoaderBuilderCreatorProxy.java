/*
 * Client-side binder proxy that sends one call, createAdLoaderBuilder, to the remote interface
 * named in the constructor and returns the binder the remote side replies with.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdLoaderBuilderCreatorProxy extends BinderProxy {
    public AdLoaderBuilderCreatorProxy(IBinder binder) {
        super("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", binder);
    }

    public final IBinder createAdLoaderBuilder(
            ObjectWrapper wrapper,
            String key,
            AdapterCreator creator
    ) throws RemoteException {
        Parcel data = this.obtainData();
        // Write order of wrapper, key, creator and then the fixed int must match what the remote
        // side reads for transaction code 1.
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(key);
        ParcelHelper.writeInterface(data, creator);
        data.writeInt(221310000);
        Parcel reply = this.transact(1, data);
        IBinder binder = reply.readStrongBinder();
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return binder;
    }
}
