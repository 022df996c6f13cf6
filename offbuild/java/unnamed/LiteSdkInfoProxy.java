/*
 * Client-side Binder proxy for the ILiteSdkInfo interface named in the constructor. Each method
 * writes the interface token, sends a transaction with its own code (1 for the version, 2 for the
 * adapter creator), reads one value from the reply parcel and recycles the parcel before
 * returning.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LiteSdkInfoProxy extends BinderProxy implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder iBinder) {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo", iBinder);
    }

    @Override
    public final LiteSdkVersionInfo getLiteSdkVersion() throws RemoteException {
        Parcel reply = transactAndReadReply(1, obtainAndWriteInterfaceToken());
        LiteSdkVersionInfo sdkVersion = (LiteSdkVersionInfo) ParcelHelper.readTypedParcelable(reply, LiteSdkVersionInfo.CREATOR);
        // The value has been read out, so the reply parcel goes back to the pool.
        reply.recycle();
        return sdkVersion;
    }

    @Override
    public final AdapterCreator getAdapterCreator() throws RemoteException {
        Parcel reply = transactAndReadReply(2, obtainAndWriteInterfaceToken());
        // The reply carries a binder, which asInterface turns into a typed AdapterCreator.
        AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return adapterCreator;
    }
}
