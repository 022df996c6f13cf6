/*
 * Answers two Binder transaction codes for a CertDataHolder subclass and passes its interface
 * descriptor to the base constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends BaseBinder implements CertDataService {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final boolean dispatchCall(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // Code 1 replies with the holder's handle as an interface, code 2 replies with its int
        // value, and any other code returns false.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            CertDataHolder holder = (CertDataHolder) this;
            parcel2.writeNoException();
            parcel2.writeInt(holder.value);
            return true;
        }
        RemoteDrawableHandle handle = ((CertDataHolder) this).getHandle();
        parcel2.writeNoException();
        ParcelWriter.writeInterface(parcel2, handle);
        return true;
    }

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }
}
