/*
 * Rebuilds an AccountRequest from a Parcel by walking its tagged fields until the end offset given
 * by ParcelReader.readHeader, then checking that reading stopped exactly there. Fields absent from
 * the parcel keep their defaults of zero or null. newArray supplies typed AccountRequest arrays
 * for the Parcelable framework.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        int sessionId = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of each field header as the field id: 1 is the
            // version code, 2 the Account, 3 the session id and 4 the GoogleSignInAccount; any
            // other id is skipped, so unknown fields do not stop parsing.
            char fieldId = (char) readInt;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            ParcelReader.skipField(parcel, readInt);
                        } else {
                            googleSignInAccount = ParcelReader.readParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                        }
                    } else {
                        sessionId = ParcelReader.readInt(parcel, readInt);
                    }
                } else {
                    account = ParcelReader.readParcelable(parcel, readInt, Account.CREATOR);
                }
            } else {
                versionCode = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AccountRequest(versionCode, account, sessionId, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
