/*
 * Callback with one accept method that may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface ResultCallback2 {
	public abstract void accept(Object value) throws RemoteException;
}
