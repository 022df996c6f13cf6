/*
 * Rebuilds a ParcelResult from a parcel split into headed fields. Field 1 is read as an int, field
 * 2 as a ParcelPayload, and all other fields are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // A field that never appears keeps its default, 0 or null.
        int i = 0;
        ParcelPayload payload = null;
        // Field ids live in the low 16 bits of each header.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                payload = ParcelReader.readParcelable(parcel, header, ParcelPayload.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the end the header gave.
        ParcelReader.checkEnd(parcel, end);
        return new ParcelResult(i, payload);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the given length, all of whose slots are null.
        return new ParcelResult[i];
    }
}
