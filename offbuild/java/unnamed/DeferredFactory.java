/*
 * Provider that builds a new ModuleInstance on every get call. Five dependencies are pulled from
 * their providers at once. The clock and executor providers are passed through LazyProviders.lazy
 * instead of having get called on them directly.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DeferredFactory implements Provider2 {
    public final Provider2<AppProvider> contextProvider;
    public final Provider2<ClockProvider2> clockProvider;
    public final Provider2<StoreProvider> storeProvider;
    public final Provider2<Executor> executorProvider;
    public final Provider2<PrefsProvider> prefsProvider;
    public final Provider2<NetworkProvider> networkProvider;
    public final Provider2<ScopeProvider> scopeProvider;

    public DeferredFactory(Provider2 contextProvider, InstanceProvider clockProvider, Provider2 storeProvider, Provider2 executorProvider, Provider2 prefsProvider, Provider2 networkProvider, Provider2 scopeProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.networkProvider = networkProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so each call invokes the context, store, prefs,
        // network and scope providers in that order.
        return new ModuleInstance(contextProvider.get(), LazyProviders.lazy(clockProvider), storeProvider.get(),
                LazyProviders.lazy(executorProvider), prefsProvider.get(), networkProvider.get(), scopeProvider.get());
    }
}
