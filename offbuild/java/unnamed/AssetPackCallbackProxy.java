/*
 * Client proxy for an asset-pack extraction callback binder. `notifyBundle` writes a `Bundle` into
 * a parcel and sends it as transaction code 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackCallbackProxy extends PlayBinderProxy {
  public AssetPackCallbackProxy(IBinder iBinder) {
    super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback", iBinder);
  }

  public final void notifyBundle(Bundle bundle) throws RemoteException {
    Parcel data = obtainData();
    int flag = ParcelCodec.flag;
    // non-null marker before the bundle payload
    data.writeInt(1);
    // `bundle` must be non-null, because `writeToParcel` is called on it directly.
    bundle.writeToParcel(data, 0);
    send(3, data);
  }
}
