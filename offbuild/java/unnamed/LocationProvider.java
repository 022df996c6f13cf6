/*
 * Pairs a context and LocationManager with a mutable LocationState, and declares a static instance
 * field of its own type.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

public final class LocationProvider {
    public static LocationProvider instance;
    public final Context context;
    public final LocationManager locationManager;
    public final LocationState state = new LocationState();

    /**
     * Starts disabled, with a zero time, until written.
     */
    public static final class LocationState {
        public boolean enabled;
        public long lastKnownTime;
    }

    public LocationProvider(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }
}
