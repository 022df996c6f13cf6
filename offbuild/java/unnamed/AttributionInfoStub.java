/*
 * Binder stub for an attribution-info interface. asInterface returns the same-process
 * implementation when the binder has one, and otherwise wraps the binder in AttributionInfoProxy.
 * dispatchTransaction serves two transaction codes from the AttributionInfoModel fields of this
 * object and reports every other code as unhandled.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract class AttributionInfoStub extends BinderStub implements AttributionInfoInterface {
    public AttributionInfoStub() {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    public static AttributionInfoInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface queryLocalInterface = obj.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        return queryLocalInterface instanceof AttributionInfoInterface ? (AttributionInfoInterface) queryLocalInterface : new AttributionInfoProxy(obj);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        // Code 2 replies with text and code 3 with the images list; any other code returns false.
        if (code != 2) {
            if (code != 3) {
                return false;
            }
            // Casting this means the concrete subclass must be an AttributionInfoModel.
            ArrayList images = ((AttributionInfoModel) this).images;
            reply.writeNoException();
            reply.writeList(images);
            return true;
        }
        AttributionInfoModel info = (AttributionInfoModel) this;
        reply.writeNoException();
        reply.writeString(info.text);
        return true;
    }
}
