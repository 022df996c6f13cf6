/*
 * Builds a new object on each get, choosing what to build by kind and using the two providers
 * differently per kind.
 */
package unnamed;

public final class SwitchProvider implements Factory {
    public final int kind;
    public final Provider3 first;
    public final Provider3 second;

    public SwitchProvider(Provider3 component, Provider3 component2, int kind) {
        this.kind = kind;
        this.first = component;
        this.second = component2;
    }

    @Override
    public final Object get() {
        Provider3 component = this.first;
        Provider3 component2 = this.second;
        // Kind 0 reads only the second provider, kind 1 only the first, and every other kind reads
        // both. The feature flag is read on every call, so kind 0 can return either component type
        // from one call to the next.
        switch (this.kind) {
            case 0: {
                String value = (String) component2.get();
                return ((Boolean) FeatureFlags.alternateImpl.read()).booleanValue() ? new AlternateStringComponent(value) : new DefaultStringComponent(value);
            }
            case 1: {
                TaskQueue queue = (TaskQueue) component.get();
                TaskHandler handler = Constants.handler;
                // The shared handler is checked for null before the scheduler is built, so a
                // missing handler stops construction here.
                Checks.notNull(handler);
                return new ExecutorTaskScheduler(queue, handler);
            }
            default:
                return new StringPairComponent((String) component.get(), (String) component2.get());
        }
    }
}
