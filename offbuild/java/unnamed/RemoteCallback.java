/*
 * Binder interface with a single event callback that may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {

	void onEvent() throws RemoteException;
}
