/*
 * Holds a UUID, an optional MIME type, a license URL string and a byte array, and moves them
 * through an Android Parcel. writeToParcel and the Parcel constructor use the same field order,
 * and CREATOR is what the platform uses to rebuild instances. equals compares all four fields, and
 * hashCode combines the same four and caches the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SchemeData implements Parcelable {
    public static final Parcelable.Creator<SchemeData> CREATOR = new SchemeDataCreator();

    public final String licenseUrl;
    public final String mimeType;
    public int hashCode;
    public final byte[] data;
    public final UUID uuid;

    /**
     * This constructor always leaves mimeType null, and it checks only uuid for null.
     */
    public SchemeData(UUID uuid, String licenseUrl, byte[] data) {
        Objects.requireNonNull(uuid);
        this.uuid = uuid;
        this.mimeType = null;
        this.licenseUrl = licenseUrl;
        this.data = data;
    }

    public SchemeData(Parcel parcel) {
        // Reads in the order writeToParcel writes: the UUID's most and then least significant
        // halves, then mimeType, licenseUrl and data.
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.mimeType = parcel.readString();
        String readString = parcel.readString();
        int i = CommonUtils.SDK_INT;
        this.licenseUrl = readString;
        this.data = parcel.createByteArray();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.uuid.getMostSignificantBits());
        parcel.writeLong(this.uuid.getLeastSignificantBits());
        parcel.writeString(this.mimeType);
        parcel.writeString(this.licenseUrl);
        parcel.writeByteArray(this.data);
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so the hash is built once and cached; a hash that really comes
        // out as 0 is rebuilt on every call.
        if (this.hashCode == 0) {
            int hashCode2 = this.uuid.hashCode() * 31;
            int hashCode3 = (hashCode2 + (this.mimeType == null ? 0 : this.mimeType.hashCode())) * 31;
            // Starts from uuid, folds in mimeType (null counts as 0) with factors of 31, mixes in
            // licenseUrl through HashUtils.combine, and adds the content hash of data.
            this.hashCode = HashUtils.combine(licenseUrl, hashCode3, 31) + Arrays.hashCode(this.data);
        }
        return this.hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and other types fail the instanceof test before the identity shortcut is reached.
        if (!(obj instanceof SchemeData)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        SchemeData schemeData = (SchemeData) obj;
        // Compares by content, including the bytes of data, which matches the fields hashCode
        // uses.
        return CommonUtils.areEqual(this.mimeType, schemeData.mimeType) && CommonUtils.areEqual(this.licenseUrl, schemeData.licenseUrl) && CommonUtils.areEqual(this.uuid, schemeData.uuid) && Arrays.equals(this.data, schemeData.data);
    }
}
