/*
 * Parcelable result of an account resolution carrying a version, an optional account-accessor
 * binder, a StatusResult and two flags. writeToParcel emits them as fields 1 to 5 inside one
 * object header, and CREATOR rebuilds instances from a parcel. equals looks only at the result and
 * the accessor, never at the version or either flag.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountResolution extends ParcelableBase {
    public static final Parcelable.Creator<AccountResolution> CREATOR = new AccountResolutionCreator();
    public final int version;
    public final IBinder accountAccessor;
    public final StatusResult result;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public AccountResolution(int i, IBinder iBinder, StatusResult statusResult, boolean z, boolean z2) {
        this.version = i;
        this.accountAccessor = iBinder;
        this.result = statusResult;
        this.firstFlag = z;
        this.secondFlag = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        IAccountAccessor otherAccessor = null;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountResolution)) {
            return false;
        }
        AccountResolution other = (AccountResolution) obj;
        // Results are compared first; this.result must be non-null here or the call throws.
        if (!this.result.equals(other.result)) {
            return false;
        }
        IBinder iBinder = this.accountAccessor;
        IAccountAccessor thisAccessor;
        if (iBinder == null) {
            thisAccessor = null;
        } else {
            // Each binder becomes an accessor the same way: a same-process implementation returned
            // by queryLocalInterface is used directly, otherwise the binder is wrapped in
            // AccountAccessorProxy; a null binder yields a null accessor.
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            thisAccessor = local instanceof IAccountAccessor ? (IAccountAccessor) local : new AccountAccessorProxy(iBinder);
        }
        IBinder iBinder2 = other.accountAccessor;
        if (iBinder2 != null) {
            IInterface local = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            otherAccessor = local instanceof IAccountAccessor ? (IAccountAccessor) local : new AccountAccessorProxy(iBinder2);
        }
        return Equality.equal(thisAccessor, otherAccessor);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginObjectHeader must be handed to finishObjectHeader after all
        // five fields are written.
        int header = ResultChecks.beginObjectHeader(20293, parcel);
        ResultChecks.writeInt(parcel, 1, this.version);
        ResultChecks.writeIBinder(parcel, 2, this.accountAccessor);
        ResultChecks.writeParcelable(parcel, 3, this.result, i);
        ResultChecks.writeBoolean(parcel, 4, this.firstFlag);
        ResultChecks.writeBoolean(parcel, 5, this.secondFlag);
        ResultChecks.finishObjectHeader(header, parcel);
    }
}
