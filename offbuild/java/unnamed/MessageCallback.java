/*
 * Binder interface with one callback that delivers a string message.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MessageCallback extends IInterface {
    public void onMessage(String message) throws RemoteException;
}
