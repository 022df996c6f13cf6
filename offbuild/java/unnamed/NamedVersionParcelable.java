/*
 * Parcelable value holding a name and an integer code. writeToParcel writes them as numbered
 * fields inside a header, and CREATOR is a NamedVersionCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedVersionParcelable extends ParcelableBase {

  public static final Parcelable.Creator<NamedVersionParcelable> CREATOR = new NamedVersionCreator();

  public final String name;
  public final int code;

  public NamedVersionParcelable(String name, int code) {
    // A null name becomes the empty string, so name is never null.
    this.name = name == null ? "" : name;
    this.code = code;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int parcelableOffset = ResultChecks.beginHeader(20293, parcel);
    ResultChecks.writeString(parcel, 1, name);
    ResultChecks.writeInt(parcel, 2, code);
    // finishHeader receives the offset that beginHeader returned, closing the header it opened.
    ResultChecks.finishHeader(parcelableOffset, parcel);
  }
}
