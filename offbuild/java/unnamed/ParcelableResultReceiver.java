/*
 * Carries a result-receiver binder through a Parcel. Reading wraps the binder, using the
 * in-process object when the binder has one and a proxy otherwise. Writing sends the held
 * receiver's binder, first creating a LocalResultReceiver stub if none is held. onReceiveResult
 * does nothing here.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ParcelableResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ParcelableResultReceiver> CREATOR =
            new Parcelable.Creator<ParcelableResultReceiver>() {
                @Override
                public ParcelableResultReceiver createFromParcel(Parcel in) {
                    return new ParcelableResultReceiver(in);
                }

                @Override
                public ParcelableResultReceiver[] newArray(int size) {
                    return new ParcelableResultReceiver[size];
                }
            };
    public ResultReceiverInterface resultReceiver;

    /**
     * A null binder leaves resultReceiver null, so a later writeToParcel sends a new local stub
     * instead.
     */
    public ParcelableResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        ResultReceiverInterface receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // Use the in-process implementation when available, else talk to the remote binder
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = local instanceof ResultReceiverInterface
                    ? (ResultReceiverInterface) local
                    : new ResultReceiverInterface.ResultReceiverStub.Proxy(binder);
        }
        resultReceiver = receiver;
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock makes concurrent writes create at most one stub and send the same binder.
        synchronized (this) {
            if (resultReceiver == null) {
                resultReceiver = new LocalResultReceiver();
            }
            dest.writeStrongBinder(resultReceiver.asBinder());
        }
    }

    /**
     * Empty stub whose binder is sent when no receiver is held.
     */
    public final class LocalResultReceiver extends ResultReceiverInterface.ResultReceiverStub {

    }
}
