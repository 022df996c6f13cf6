/*
 * Shared supplier whose `supply()` returns `readValue()` from the `FlagValues` held by
 * `FlagSupplierHolder`'s supplier.
 */
package unnamed;

import java.util.List;

public class SingletonSupplier implements ValueSupplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    @Override
    public Object supply() {
        List list = FlagRegistry.registeredFlags;
        return ((FlagValues) FlagSupplierHolder.INSTANCE.supplier.get()).readValue();
    }
}
