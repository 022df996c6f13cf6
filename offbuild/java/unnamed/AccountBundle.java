/*
 * Immutable Parcelable that carries a name plus scope and permission string arrays. CREATOR is its
 * Parcelable factory, and writeToParcel stores the three values as numbered fields inside one
 * object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountBundle extends BaseSafeParcelable {
    public static final Parcelable.Creator<AccountBundle> CREATOR = new unnamed.AccountBundleCreator();

    public final String name;
    public final String[] permissions;
    public final String[] scopes;

    public AccountBundle(String name, String[] scopes, String[] permissions) {
        this.name = name;
        this.scopes = scopes;
        this.permissions = permissions;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header start is kept so finishObjectHeader can close it after the fields. Field 2 is
        // scopes and field 3 is permissions, the reverse of declaration order.
        int headerStart = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, name);
        ParcelWriter.writeStringArray(parcel, 2, scopes);
        ParcelWriter.writeStringArray(parcel, 3, permissions);
        ParcelWriter.finishObjectHeader(headerStart, parcel);
    }
}
