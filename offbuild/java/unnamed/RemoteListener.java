/*
 * Binder interface for a remote listener. One method registers a parcelable listener and four
 * report lifecycle events. Every call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface RemoteListener extends IInterface {
    public abstract void setListener(ParcelableObject listener) throws RemoteException;

    public abstract void onComplete() throws RemoteException;

    public abstract void onStop() throws RemoteException;

    public abstract void onPause() throws RemoteException;

    public abstract void onStart() throws RemoteException;
}
