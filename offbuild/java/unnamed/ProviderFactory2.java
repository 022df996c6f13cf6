/*
 * Each get call builds a new ExecutorTaskScheduler from the provider's TaskExecutor and the shared
 * AdConfig, which must not be null.
 */
package unnamed;

public final class ProviderFactory2 implements InstanceFactory {
    public final Provider3 provider;

    public ProviderFactory2(Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        TaskExecutor executor = (TaskExecutor) this.provider.get();
        AdConfig adConfig = Constants.adConfig;
        Requirements.requireNonNull(adConfig);
        return new ExecutorTaskScheduler(executor, adConfig);
    }
}
