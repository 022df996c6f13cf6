/*
 * Base for components with a one-time initialize step: construction bumps arity.componentCount,
 * initialize calls tryInitialize, and checkInitialized throws until the flag is set.
 */
package unnamed;

public abstract class InitializableBase extends ComponentBase {
    public boolean initialized;

    public abstract boolean tryInitialize();

    public InitializableBase(ServiceContext context) {
        super(context);
        arity.componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!this.tryInitialize()) {
            arity.onComponentInitialized();
            this.initialized = true;
        }
    }
}
