/*
 * Rebuilds a NamedValue from a parcel. Fields 1, 2 and 3 give an int and two strings, other fields
 * are skipped, and absent fields keep defaults of 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedValueCreator implements Parcelable.Creator {

	@Override
	public NamedValue createFromParcel(final Parcel parcel) {
		int value = 0;
		String skuId = null;
		String type = null;
		final int end = ParcelFieldReader.readHeader(parcel);
		while (parcel.dataPosition() < end) {
			final int header = parcel.readInt();
			// Casting the header to char takes its low 16 bits as the field id. If an id appears
			// twice, the later value wins because each case overwrites the local.
			switch ((char)header) {
				case 1:
					final int readValue = ParcelFieldReader.readInt(parcel, header);
					value = readValue;
					break;
				case 2:
					final String readSkuId = ParcelFieldReader.readString(parcel, header);
					skuId = readSkuId;
					break;
				case 3:
					final String readType = ParcelFieldReader.readString(parcel, header);
					type = readType;
					break;
				default:ParcelFieldReader.skipField(parcel, header);
			}
		}
		ParcelFieldReader.checkEnd(parcel, end);
		return new NamedValue(value,skuId,type);
	}

	@Override
	public NamedValue[] newArray(final int size) {
		return new NamedValue[size];
	}
}
