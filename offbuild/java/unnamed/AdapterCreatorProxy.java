/*
 * Client side of a Binder interface that creates mediation and RTB adapters by class name. Each
 * method writes the class name into a request parcel and runs a transaction with its own code: 1
 * gets a mediation adapter, 2 checks a class, 3 gets an RTB adapter, and 4 checks RTB support. It
 * then decodes the reply and recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdapterCreatorProxy extends BaseBinderProxy implements AdapterCreator {
   public AdapterCreatorProxy(IBinder binder) {
      // The descriptor string names the remote interface this proxy talks to.
      super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator", binder);
   }

   @Override
   public final MediationAdapter getMediationAdapter(String className) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(className);
      Parcel reply = this.transactAndRead(1, data);
      IBinder binder = reply.readStrongBinder();
      MediationAdapter adapter;
      // A null binder in the reply means there is no adapter, so null is returned.
      if (binder == null) {
         adapter = null;
      } else {
         // When the binder lives in this process, queryLocalInterface returns the object itself,
         // which is used directly. Otherwise calls go through a new proxy wrapped around the
         // binder.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
         if (local instanceof MediationAdapter) {
            adapter = (MediationAdapter)local;
         } else {
            adapter = new MediationAdapterProxy(binder);
         }
      }

      // The reply is recycled only after the binder has been read from it.
      reply.recycle();
      return adapter;
   }

   @Override
   public final boolean checkAdapterClass(String className) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(className);
      Parcel reply = this.transactAndRead(2, data);
      ClassLoader classLoader = ParcelHelper.classLoader;
      // The service answers with an int, and any nonzero value means true.
      boolean result = reply.readInt() != 0;
      reply.recycle();
      return result;
   }

   @Override
   public final RtbAdapter getRtbAdapter(String className) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(className);
      Parcel reply = this.transactAndRead(3, data);
      IBinder binder = reply.readStrongBinder();
      int initMarker = RtbAdapterStub.initMarker;
      RtbAdapter adapter;
      if (binder == null) {
         adapter = null;
      } else {
         // This makes the same local-or-proxy choice as for mediation adapters, but under the RTB
         // interface descriptor.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter");
         if (local instanceof RtbAdapter) {
            adapter = (RtbAdapter)local;
         } else {
            adapter = new RtbAdapterProxy(binder);
         }
      }

      reply.recycle();
      return adapter;
   }

   @Override
   public final boolean checkRtbSupport(String className) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(className);
      Parcel reply = this.transactAndRead(4, data);
      ClassLoader classLoader = ParcelHelper.classLoader;
      boolean result = reply.readInt() != 0;
      reply.recycle();
      return result;
   }
}
