package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ObjectParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String firstString = null;
        String secondString = null;
        ArrayList<String> firstList = null;
        ArrayList<String> secondList = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        // Each field header carries its field id in the low bits; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    firstString = ParcelReader.readString(parcel, header);
                    continue;
                case '\u0003':
                    secondString = ParcelReader.readString(parcel, header);
                    continue;
                case '\u0004':
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    continue;
                case '\u0005':
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    continue;
                case '\u0006':
                    firstList = ParcelReader.readStringList(parcel, header);
                    continue;
                case '\u0007':
                    thirdFlag = ParcelReader.readBoolean(parcel, header);
                    continue;
                case '\b':
                    fourthFlag = ParcelReader.readBoolean(parcel, header);
                    continue;
                case '\t':
                    secondList = ParcelReader.readStringList(parcel, header);
                    continue;
                default:
                    ParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new SettingsParcel(firstString, secondString, firstFlag, secondFlag, firstList, thirdFlag, fourthFlag, secondList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SettingsParcel[i];
    }
}
