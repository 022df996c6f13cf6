package unnamed;

import java.util.Random;

public final class NullValueSupplier implements ValueSupplier {

    /**
     * Always supplies null, whatever the state of the shared random source.
     */
    @Override
    public final Object get() {
        Random random = RandomSource.random;
        return null;
    }
}
