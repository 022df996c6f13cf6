/*
 * Decodes incoming binder transactions for the asset pack extraction service interface and hands
 * them to the concrete AssetPackExtractionService. Every subclass must be that type, because both
 * handled branches cast this to it. Code 2 reads a Bundle and a callback binder, then calls
 * extract. Code 3 reads the same pair and clears asset pack storage inline. Any other code returns
 * false.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssetPackExtractionStub extends BinderStub {
    public AssetPackExtractionStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }

    @Override // BinderStub
    public final boolean dispatchTransaction(int i, Parcel parcel) throws RemoteException {
        AssetPackCallbackProxy assetPackCallbackProxy;
        AssetPackCallbackProxy assetPackCallbackProxy2;
        if (i == 2) {
            Bundle bundle = ParcelReader.readTyped(parcel, Bundle.CREATOR);
            // A null callback binder gives a null proxy. An in-process callback is reused as is,
            // and any other binder is wrapped in a new AssetPackCallbackProxy. The same rule is
            // repeated for code 3.
            IBinder readStrongBinder = parcel.readStrongBinder();
            if (readStrongBinder == null) {
                assetPackCallbackProxy2 = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (queryLocalInterface instanceof AssetPackCallbackProxy) {
                    assetPackCallbackProxy2 = (AssetPackCallbackProxy) queryLocalInterface;
                } else {
                    assetPackCallbackProxy2 = new AssetPackCallbackProxy(readStrongBinder);
                }
            }
            ((AssetPackExtractionService) this).extract(bundle, assetPackCallbackProxy2);
            return true;
        } else if (i != 3) {
            return false;
        } else {
            Bundle bundle2 = ParcelReader.readTyped(parcel, Bundle.CREATOR);
            IBinder readStrongBinder2 = parcel.readStrongBinder();
            if (readStrongBinder2 == null) {
                assetPackCallbackProxy = null;
            } else {
                IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (queryLocalInterface2 instanceof AssetPackCallbackProxy) {
                    assetPackCallbackProxy = (AssetPackCallbackProxy) queryLocalInterface2;
                } else {
                    assetPackCallbackProxy = new AssetPackCallbackProxy(readStrongBinder2);
                }
            }
            AssetPackExtractionService extractionService = (AssetPackExtractionService) this;
            Object[] args = new Object[0];
            extractionService.logger.log("clearAssetPackStorage AIDL call", args);
            Context context = extractionService.context;
            // Storage is deleted only when both checks pass for the service's context. Otherwise
            // the callback gets onError with an empty Bundle.
            if (ExtractionChecks.isAllowed(context) && ExtractionChecks.isSupported(context)) {
                FileHelper.deleteRecursively(extractionService.assetPackStorage.getRootDirectory());
                Bundle bundle3 = new Bundle();
                Parcel data = assetPackCallbackProxy.obtainParcel();
                // Writing 1 before the Bundle is the non-null marker that typed parcel readers
                // expect. The parcel then goes to the callback as transaction 4.
                data.writeInt(1);
                bundle3.writeToParcel(data, 0);
                assetPackCallbackProxy.transact(4, data);
            } else {
                assetPackCallbackProxy.onError(new Bundle());
            }
            return true;
        }
    }
}
