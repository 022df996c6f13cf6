/*
 * Builds a new ad object on each get call, choosing the kind by the switchId fixed at
 * construction: id 0 makes an AdScheduler from the primary provider's value, and any other id
 * makes an AdRendererFactory.
 */
package unnamed;

import android.content.Context;

public final class SwitchingProvider implements Factory {
    public final ValueProvider primaryProvider;
    public final ValueProvider secondaryProvider;
    public final int switchId;

    public SwitchingProvider(final ValueProvider primaryProvider,
            final Factory secondaryProvider, final int switchId) {
        this.switchId = switchId;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public final Object get() {
        final int id = this.switchId;
        final ValueProvider primary = this.primaryProvider;
        switch (id) {
            case 0: {
                ConfigSource configSource = (ConfigSource) primary.get();
                TaskExecutor executor = Constants.DEFAULT_AD_CONFIG;
                // The shared default config is checked here, before it reaches the scheduler.
                Checks.checkNotNull(executor);
                return new AdScheduler(configSource, executor);
            }
            default: {
                Context context = ((ContextSupplier) primary).getContext();
                DefaultAdRendererFactory defaultFactory = ((AdsModule_ProvideDefaultAdRendererFactoryFactory) this.secondaryProvider).get();
                return new AdRendererFactory(context, defaultFactory);
            }
        }
    }
}
