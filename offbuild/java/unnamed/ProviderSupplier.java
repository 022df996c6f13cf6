/*
 * Creates a value on each create call by reading package info for the context that its
 * ContextSupplier2 provides.
 */
package unnamed;

public final class ProviderSupplier implements ObjectFactory {
    public final DependencyProvider provider;

    public ProviderSupplier(ContextSupplier2 contextSupplier2) {
        this.provider = contextSupplier2;
    }

    @Override
    public final Object create() {
        return PackageInfoReader.of(((ContextSupplier2) this.provider).getContext()).read();
    }
}
