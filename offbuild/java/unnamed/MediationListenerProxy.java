/*
 * Sends mediation adapter listener events across Binder. Each callback takes a fresh Parcel from
 * newParcel, writes its arguments in order, and passes it to send with a fixed transaction code.
 * The receiving side must use the same code and argument order for each event. The interface
 * descriptor goes to BaseBinderProxy in the constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediationListenerProxy extends BaseBinderProxy implements MediationAdapterListener {
    public MediationListenerProxy(IBinder iBinder) {
        // Binder stubs check this descriptor on incoming transactions, so it must match the
        // receiving implementation exactly.
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", iBinder);
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdClicked() throws RemoteException {
        // Events without arguments send an empty parcel, so only the code tells them apart, and
        // each code must stay unique.
        send(1, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdClosed() throws RemoteException {
        // onAdClosed (13) and onAdClosing (2) are separate transactions; swapping the codes would
        // swap the events on the receiving side.
        send(13, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdClosing() throws RemoteException {
        send(2, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdCodeAndMessage(int i, String str) throws RemoteException {
        // Writes the int first and then the string under code 22, the order in which the receiver
        // must read them.
        Parcel parcel = newParcel();
        parcel.writeInt(i);
        parcel.writeString(str);
        send(22, parcel);
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdFailedToLoad(int i) throws RemoteException {
        throw null;
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdImpression() throws RemoteException {
        send(15, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdLeftApplication() throws RemoteException {
        send(18, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdLeftAppDetected() throws RemoteException {
        send(4, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdLoaded() throws RemoteException {
        send(5, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdMessage(String str) throws RemoteException {
        Parcel parcel = newParcel();
        parcel.writeString(str);
        send(21, parcel);
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdOpened() throws RemoteException {
        send(6, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdRequestParcel(AdRequestParcel adRequestParcel) throws RemoteException {
        Parcel parcel = newParcel();
        // ParcelHelper.writeObject is used here and in onAdWithParcel, while onAdWithObject and
        // onAdWithResponse use writeParcelable; each code's reader must match the writer used.
        ParcelHelper.writeObject(parcel, adRequestParcel);
        send(16, parcel);
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdWithCode(int i) throws RemoteException {
        Parcel parcel = newParcel();
        parcel.writeInt(i);
        send(3, parcel);
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdWithObject(ParcelableObject parcelableObject) throws RemoteException {
        Parcel parcel = newParcel();
        ParcelHelper.writeParcelable(parcel, parcelableObject);
        // Codes 23 and 24 carry the same type written the same way, so only the code separates a
        // response from an object.
        send(24, parcel);
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdWithParcel(ParcelableAd parcelableAd, String str) throws RemoteException {
        Parcel parcel = newParcel();
        // The object is written before the string, under code 10.
        ParcelHelper.writeObject(parcel, parcelableAd);
        parcel.writeString(str);
        send(10, parcel);
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdWithResponse(ParcelableObject parcelableObject) throws RemoteException {
        Parcel parcel = newParcel();
        ParcelHelper.writeParcelable(parcel, parcelableObject);
        send(23, parcel);
    }

    @Override // unnamed.MediationAdapterListener
    public final void onAdWithTwoStrings(String str, String str2) throws RemoteException {
        Parcel parcel = newParcel();
        // Both strings go under code 9, the first argument first.
        parcel.writeString(str);
        parcel.writeString(str2);
        send(9, parcel);
    }

    @Override // unnamed.MediationAdapterListener
    public final void onVideoComplete() throws RemoteException {
        send(20, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onVideoEnd() throws RemoteException {
        send(11, newParcel());
    }

    @Override // unnamed.MediationAdapterListener
    public final void onVideoEventReady(ReadyBundle readyBundle) throws RemoteException {
        throw null;
    }

    @Override // unnamed.MediationAdapterListener
    public final void onVideoStart() throws RemoteException {
        send(8, newParcel());
    }
}
