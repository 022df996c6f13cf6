/*
 * Binder proxy for the certificate data interface. Transaction 2 returns a version number as an
 * int, and transaction 1 returns a handle that `RemoteHandleReader` reads from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends CommonBinderProxy implements CertDataSource {
  public CertDataProxy(IBinder iBinder) {
    super("com.google.android.gms.common.internal.ICertData", iBinder);
  }

  @Override
  public final int getCertVersion() throws RemoteException {
    Parcel reply = transactForReply(2, newRequest());
    int i = reply.readInt();
    // The reply is recycled only after its int has been read out.
    reply.recycle();
    return i;
  }

  @Override
  public final RemoteDrawableHandle getCertData() throws RemoteException {
    return RemoteHandleReader.readFrom(transactForReply(1, newRequest()));
  }
}
