/*
 * Builds a new ServiceProvider on each get() call from five injected providers. Dependencies are
 * resolved when get() runs, not when the factory is built, so each call takes the providers'
 * current results.
 */
package unnamed;

import android.content.Context;

public final class ServiceProviderFactory implements Factory {
  public final Provider3 contextProvider;
  public final Provider3 settingsProvider;
  public final Provider3 identityProvider;
  public final Provider3 storageProvider;
  public final Provider3 schedulerProvider;

  public ServiceProviderFactory(ContextSupplier2 contextProvider, Provider3 settingsProvider,
      Provider3 identityProvider, Provider3 storageProvider, Provider3 schedulerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.identityProvider = identityProvider;
    this.storageProvider = storageProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public final Object get() {
    // The context provider is stored as Provider3 but cast back to the ContextSupplier2 the
    // constructor required, so that getContext can be called.
    Context context =
        ((ContextSupplier2) this.contextProvider).getContext();
    // Each provider's result is cast to the type ServiceProvider takes; a provider returning
    // another type throws ClassCastException here.
    ServiceSettings settingsProvider =
        (ServiceSettings) this.settingsProvider.get();
    RequestHandler identityProvider =
        (RequestHandler) this.identityProvider.get();
    OptionsBuilder storageProvider =
        (OptionsBuilder) this.storageProvider.get();
    ConfigStore schedulerProvider =
        (ConfigStore) this.schedulerProvider.get();
    return new ServiceProvider(
        context,
        settingsProvider,
        identityProvider,
        storageProvider,
        schedulerProvider);
  }
}
