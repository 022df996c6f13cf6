/*
 * One factory class serves two object kinds: switchId 0 builds a RouterImpl and every other id
 * builds a ScheduledWorker. Each get() call creates a new object from the providers' current
 * values. The worker branch passes the shared default config, checked non-null first, and never
 * reads routerConfigProvider.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class MultiServiceFactory implements Factory {
    public final int switchId;
    public final ValueProvider routerConfigProvider;
    public final ValueProvider routerStateProvider;
    public final ValueProvider routerCacheProvider;
    public final ValueProvider contextProvider;
    public final ValueProvider configProvider;
    public final ValueProvider listenerProvider;

    public MultiServiceFactory(ValueProvider routerConfigProvider, ValueProvider routerStateProvider, ValueProvider routerCacheProvider, ValueProvider contextProvider, ValueProvider configProvider, ValueProvider listenerProvider, int switchId) {

        this.switchId = switchId;
        this.routerConfigProvider = routerConfigProvider;
        this.routerStateProvider = routerStateProvider;
        this.routerCacheProvider = routerCacheProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        int switchId = this.switchId;
        ValueProvider routerConfigProvider = this.routerConfigProvider;
        ValueProvider routerStateProvider = this.routerStateProvider;
        ValueProvider routerCacheProvider = this.routerCacheProvider;
        ValueProvider contextProvider = this.contextProvider;
        ValueProvider configProvider = this.configProvider;
        ValueProvider listenerProvider = this.listenerProvider;
        // Some providers are cast to narrower interfaces instead of being asked for a value, so
        // the providers passed in must match the switchId, or get() throws ClassCastException.
        switch (switchId) {
            case 0: {
                return new RouterImpl((RouterConfig) routerConfigProvider.get(), (RouterState) routerStateProvider.get(), (RouterCache) routerCacheProvider.get(), ((ContextSupplier) contextProvider).getContext(), ((ExecutorProvider) configProvider).provideConfig(), (RouterCallback) listenerProvider.get());
            }
            default: {
                AdConfig config = Constants.DEFAULT_CONFIG;
                Preconditions.checkNotNull(config);
                // In this branch routerStateProvider must yield a ScheduledExecutorService,
                // routerCacheProvider a String and contextProvider a Context, while configProvider
                // must be a HolderSource.
                return new ScheduledWorker(config, (ScheduledExecutorService) routerStateProvider.get(), (String) routerCacheProvider.get(), (Context) contextProvider.get(), ((HolderSource) configProvider).provideOptions(), (Listener) listenerProvider.get());
            }
        }
    }
}
