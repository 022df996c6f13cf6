/*
 * Carries a file descriptor across a parcel, together with trusted, compressed and encrypted flags
 * and a timestamp. The descriptor is the only mutable field. openInputStream hands it out once as
 * an auto-closing stream and clears the field. After that, hasFileDescriptor is false and further
 * opens return null. Access to the descriptor is synchronized on the instance, so writeToParcel
 * sees either the descriptor or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class ParcelableFileHolder extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableFileHolder> CREATOR = new FileHolderCreator();
    public ParcelFileDescriptor fileDescriptor;
    public final boolean trusted;
    public final boolean compressed;
    public final long timestamp;
    public final boolean encrypted;

    public ParcelableFileHolder() {
        // Empty holder: no descriptor, all flags false and timestamp 0.
        this(null, false, false, 0L, false);
    }

    public final synchronized long getTimestamp() {
        return this.timestamp;
    }

    public final synchronized ParcelFileDescriptor.AutoCloseInputStream openInputStream() {
        if (fileDescriptor == null) {
            return null;
        }
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor);
        // Clearing the field passes ownership to the stream, which closes the descriptor when the
        // stream itself is closed.
        fileDescriptor = null;
        return autoCloseInputStream;
    }

    public final synchronized boolean isTrusted() {
        return trusted;
    }

    public final boolean hasFileDescriptor() {
        boolean z;
        synchronized (this) {
            z = this.fileDescriptor != null;
        }
        return z;
    }

    public final synchronized boolean isCompressed() {
        return compressed;
    }

    public final synchronized boolean isEncrypted() {
        return encrypted;
    }

    @Override // ParcelableBase
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields go under ids 2 to 6 inside a header block that finishHeader closes. The
        // descriptor is written as it stands, even when null.
        int headerStart = ResultChecks.beginHeader(20293, parcel);
        ParcelFileDescriptor parcelFileDescriptor;
        synchronized (this) {
            parcelFileDescriptor = this.fileDescriptor;
        }
        ResultChecks.writeParcelable(parcel, 2, parcelFileDescriptor, i);
        ResultChecks.writeBoolean(parcel, 3, isTrusted());
        ResultChecks.writeBoolean(parcel, 4, isCompressed());
        ResultChecks.writeLong(parcel, 5, getTimestamp());
        ResultChecks.writeBoolean(parcel, 6, isEncrypted());
        ResultChecks.finishHeader(headerStart, parcel);
    }

    public ParcelableFileHolder(ParcelFileDescriptor parcelFileDescriptor, boolean z, boolean z2, long j, boolean z3) {
        this.fileDescriptor = parcelFileDescriptor;
        this.trusted = z;
        this.compressed = z2;
        this.timestamp = j;
        this.encrypted = z3;
    }
}
