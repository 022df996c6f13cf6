/*
 * Client-side binder proxy that sends a Bundle to the install-referrer service and returns the
 * Bundle it replies with.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy extends BinderProxyBase implements InstallReferrerService {

  public InstallReferrerServiceProxy(IBinder binder) {
    super("com.google.android.finsky.externalreferrer.IGetInstallReferrerService", binder);
  }

  @Override
  public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
    Parcel data = this.obtainData();
    ParcelHelper.writeParcelable(data, bundle);
    // Transaction code 1 selects the remote getInstallReferrer method.
    Parcel reply = this.transact(1, data);
    Bundle result = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
    // The reply is read fully before it is recycled.
    reply.recycle();
    return result;
  }
}
