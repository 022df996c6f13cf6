/*
 * IInterface that holds a Binder and its interface descriptor string; asBinder returns the Binder
 * passed to the constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteInterfaceProxy implements IInterface {

   public final IBinder binder;

   public final String descriptor;

   @Override
   public final IBinder asBinder() {
      return binder;
   }

   public RemoteInterfaceProxy(String str, IBinder iBinder) {
      binder = iBinder;
      descriptor = str;
   }
}
