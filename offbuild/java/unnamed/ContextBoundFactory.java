/*
 * Each create call asks the stored supplier for its current context and wraps it in a new
 * ContextHolder.
 */
package unnamed;

public final class ContextBoundFactory implements Factory {
    public final Provider3 provider;
    public ContextBoundFactory(ContextSupplier2 provider) {
        this.provider = provider;
    }
    @Override
    public final Object create() {
        return new ContextHolder(((ContextSupplier2) provider).context());
    }
}
