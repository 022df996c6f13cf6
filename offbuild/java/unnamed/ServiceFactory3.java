/*
 * Builds a new ServiceInstance on every create call from three providers and the shared
 * Constants.EXECUTOR. The first set comes from the holder's delegate and is wrapped in a
 * SetWrapper. The second set comes directly from the second provider. A ScheduledExecutorService
 * comes from the third provider.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory3 implements Factory {

  /**
   * Must be a ProviderHolder whose delegate is a ProviderSource, or the cast in create fails.
   */
  public final Provider3 firstProvider;
  public final Provider3 secondProvider;
  public final Provider3 executorProvider;

  public ServiceFactory3(ProviderHolder initializer, ProviderSource provider, Provider3 executorProvider) {
    this.firstProvider = initializer;
    this.secondProvider = provider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object create() {
    Set firstSet = ((ProviderSource) ((ProviderHolder) this.firstProvider).delegate).create();
    SetWrapper wrapper = new SetWrapper(firstSet);
    Set secondSet = ((ProviderSource) this.secondProvider).create();
    AdConfig executor = Constants.EXECUTOR;
    // Checks the shared executor before the scheduler provider is asked for anything.
    Preconditions.checkNotNull(executor);
    ScheduledExecutorService service = (ScheduledExecutorService) this.executorProvider.create();
    return new ServiceInstance(wrapper, secondSet, executor, service);
  }
}
