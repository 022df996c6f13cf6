/*
 * Supplies the source provider's component field, read on every get call and null-checked before
 * it is returned.
 */
package unnamed;

public final class NonNullProvider implements ValueFactory {
    public final ComponentProvider source;

    public NonNullProvider(ComponentProvider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        ProvidedComponent component = source.component;
        NullChecks.checkNotNull(component);
        return component;
    }
}
