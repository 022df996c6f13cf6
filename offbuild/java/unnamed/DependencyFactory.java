/*
 * Builds a new `ComponentBundle` from four injected sources each time `get()` runs. The context
 * comes from a generic provider, while the config, executor and view-model state are taken from
 * concrete factory types.
 */
package unnamed;

import android.content.Context;

public final class DependencyFactory implements Factory {
  public final Provider3 contextProvider;
  public final Provider3 configProvider;
  public final Provider3 executorProvider;
  public final Provider3 viewModelProvider;

  /**
   * The last three fields are declared as `Provider3`, but `get()` casts them back to these
   * concrete types. Any other implementation would fail at the cast.
   */
  public DependencyFactory(Provider3 contextProvider, ConfigFactory configProvider, ExecutorFactory executorProvider, ViewModelFactory viewModelProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) this.contextProvider.get();
    // The config is read straight from the factory's `module` field instead of through a `get()`
    // call.
    ConfigData config = (ConfigData) ((ConfigFactory) this.configProvider).module.config;
    TaskExecutor executor = ((ExecutorFactory) this.executorProvider).create();
    ViewModelState viewModelState = ((ViewModelSource) ((ViewModelFactory) this.viewModelProvider).delegate).obtain();
    return new ComponentBundle(context, config, executor, viewModelState);
  }
}
