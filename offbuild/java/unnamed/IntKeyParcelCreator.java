/*
 * Rebuilds ModuleStatus objects from a Parcel that holds a header followed by tagged fields.
 * createFromParcel gets the end position from ParcelReader.readHeader and reads field headers
 * until it reaches that position. Each field goes by its id to one of six int values or the
 * string, and unknown ids are skipped, so absent fields keep 0 or null. ensureAtEnd is then called
 * with the end position before the object is built.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntKeyParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ModuleStatus[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int o = ParcelReader.readHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        String str = null;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the full
            // header value is still passed to ParcelReader.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    i2 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    i3 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    i4 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    i5 = ParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    i6 = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    ParcelReader.skip(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, o);
        // Ids 1 to 4 fill the first four int arguments, id 5 the string, and ids 6 and 7 the last
        // two ints.
        return new ModuleStatus(i, i2, i3, i4, str, i5, i6);
    }
}
