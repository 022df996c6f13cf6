/*
 * Registers boolean and long flags on a FlagFactory when the class loads. Only the
 * clear-on-uninstall flag is kept, and getBoolean reads it.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements MeasurementSupplier {
    public static final BooleanFlag GLOBAL_PARAMS_FLAG;

    static {
        Uri uri = UriSupplier.getUri();
        FlagFactory flagFactory = new FlagFactory(uri, true, true);
        flagFactory.defineBoolean("measurement.client.global_params", true);
        flagFactory.defineBoolean("measurement.service.global_params_in_payload", true);
        // The other definitions are made only for registration, and the flags they return are not
        // kept.
        GLOBAL_PARAMS_FLAG = flagFactory.defineBoolean("measurement.service.clear_global_params_on_uninstall", true);
        flagFactory.defineBoolean("measurement.service.global_params", true);
        flagFactory.defineLong(0L, "measurement.id.service.global_params");
    }

    @Override
    public final boolean getBoolean() {
        return (Boolean) GLOBAL_PARAMS_FLAG.get();
    }

    @Override
    public final void release() {
    }
}
