/*
 * Parcelable pair of a View and a Map carried as binder-wrapped objects. The constructor unwraps
 * each binder back to its object. writeToParcel wraps each one again and writes them as fields 1
 * and 2 inside one header block.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Map;

public final class ViewMapParcelable extends SafeParcelBase {

	public static final Parcelable.Creator<ViewMapParcelable> CREATOR = new ViewMapParcelableCreator();

	public final View view;

	public final Map map;

	public ViewMapParcelable(final IBinder view, final IBinder map) {
		this.view = (View)BinderObjectWrapper.unwrap(RemoteDrawableHandle.Stub.asInterface(view));
		this.map = (Map)BinderObjectWrapper.unwrap(RemoteDrawableHandle.Stub.asInterface(map));
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		// The value from beginHeader is passed to finishHeader only after both fields are written,
		// so the two writes sit inside the block it opens.
		final int header = ResultChecks.beginHeader(20293, parcel);
		final BinderObjectWrapper<View> viewWrapper = new BinderObjectWrapper<>(this.view);
		ResultChecks.writeBinder(parcel, 1, viewWrapper);
		final BinderObjectWrapper<Map> mapWrapper = new BinderObjectWrapper<>(this.map);
		ResultChecks.writeBinder(parcel, 2, mapWrapper);
		ResultChecks.finishHeader(header, parcel);
	}
}
