/*
 * Wraps a result code and an optional Intent as a Parcelable result that also reports a Status.
 * The no-argument constructor gives version code 2, result code 0 and no intent. getStatus maps
 * the code to one of two constants. writeToParcel writes the version, code and intent under field
 * ids 1, 2 and 3 inside a header.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class IntentResult extends ParcelableBase implements StatusResult {
        public static final Parcelable.Creator<IntentResult> CREATOR = new IntentResultCreator();
        public final int resultCode;
        public final Intent intent;
        public final int versionCode;

        public IntentResult() {
                this(2, 0, null);
        }

        @Override
        public final Status getStatus() {
                // Only a result code of exactly 0 selects the first status; every other code,
                // negative ones included, selects the second.
                if (this.resultCode == 0) {
                        return Status.f;
                }
                return Status.i;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
                // The header position returned here must be passed to finishHeader after the three
                // fields, so that the header can be completed once the fields are written.
                int beginHeader = ParcelWriter.beginHeader(20293, parcel);
                ParcelWriter.writeInt(parcel, 1, this.versionCode);
                ParcelWriter.writeInt(parcel, 2, this.resultCode);
                ParcelWriter.writeParcelable(parcel, 3, this.intent, i);
                ParcelWriter.finishHeader(beginHeader, parcel);
        }

        public IntentResult(int i, int i2, Intent intent) {
                this.versionCode = i;
                this.resultCode = i2;
                this.intent = intent;
        }
}
