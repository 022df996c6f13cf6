/*
 * Singleton supplier whose get reads from a delegate wrapping a constant ConfigValuesSupplier. The
 * cast throws ClassCastException if the delegate returns anything else.
 */
package unnamed;

public final class ConfigValuesProvider implements ValueSupplier
{
    public final ValueSupplier delegate = SupplierWrappers.wrap(new ConstantSupplier2(new ConfigValuesSupplier()));
    public static final ConfigValuesProvider INSTANCE = new ConfigValuesProvider();

    @Override
    public final Object get() {
        final Object value = this.delegate.get();
        return (ConfigValues)value;
    }
}
