package unnamed;

import java.util.List;

public final class ConfigSupplier implements ShapeWriter {
    /**
     * Holds no state, so the single INSTANCE is shared, and each get() calls the supplier.
     */
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        // Reading this field loads its class before the value is fetched.
        List entries = FlagList.ENTRIES;
        return ConfigFlags.SUPPLIER.get().value();
    }
}
