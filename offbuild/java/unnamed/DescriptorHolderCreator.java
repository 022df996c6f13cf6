/*
 * Rebuilds a DescriptorHolder from a parcel by walking field headers up to the end position given
 * by the outer header, keeping field 2 as a file descriptor.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class DescriptorHolderCreator implements Parcelable.Creator {

	@Override
	public DescriptorHolder createFromParcel(final Parcel parcel) {
		ParcelFileDescriptor fd = null;
		final int end = ParcelFieldReader.readHeader(parcel);
		while (parcel.dataPosition() < end) {
			final int header = parcel.readInt();
			// Casting to char keeps the low 16 bits of the header as the field id. Any other id is
			// skipped, and a parcel without field 2 yields a holder with a null descriptor.
			switch ((char)header) {
				case 2:
					final ParcelFileDescriptor descriptor = (ParcelFileDescriptor)ParcelFieldReader.readParcelable(parcel, header, (Parcelable.Creator)ParcelFileDescriptor.CREATOR);
					fd = descriptor;
					break;
				default:ParcelFieldReader.skipField(parcel, header);
			}
		}
		ParcelFieldReader.checkEnd(parcel, end);
		return new DescriptorHolder(fd);
	}

	@Override
	public DescriptorHolder[] newArray(final int size) {
		return new DescriptorHolder[size];
	}
}
