/*
 * Client side of a Binder interface: each call sends a numbered transaction through BinderProxy,
 * decodes the reply parcel, then recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AttributionInfoProxy extends BinderProxy implements AttributionInfo {
    public AttributionInfoProxy(IBinder binder) {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo", binder);
    }

    /**
     * Transaction 3; ParcelSupport.classLoader resolves the element classes while the list is read
     * from the reply.
     */
    @Override
    public final ArrayList getItems() throws RemoteException {
        Parcel reply = transactAndRead(3, obtainData());
        ArrayList list = reply.readArrayList(ParcelSupport.classLoader);
        reply.recycle();
        return list;
    }

    /**
     * Transaction 2; reads one string from the reply, which may be null.
     */
    @Override
    public final String getText() throws RemoteException {
        Parcel reply = transactAndRead(2, obtainData());
        String string = reply.readString();
        reply.recycle();
        return string;
    }
}
