/*
 * Factory that builds a new RequestComponent on each get() from four providers.
 */
package unnamed;

import android.content.Context;

public final class FourDependencyProvider implements InstanceFactory {

   public final InstanceProvider dependencyProvider;

   public final InstanceProvider infoProvider;

   public final InstanceProvider contextProvider;

   public final InstanceProvider managerProvider;

   @Override
   public final Object get() {
      RequestDependency dependency = (RequestDependency) dependencyProvider.get();
      // The info and context providers are not called through get(): they are cast to their module
      // classes and asked directly, so any other provider type in these slots throws
      // ClassCastException.
      RequestInfo info = ((InfoModule) infoProvider).provide();
      Context context = ((ContextModule) contextProvider).context();
      AdManager manager = (AdManager) managerProvider.get();
      return new RequestComponent(dependency, info, context, manager);
   }

   public FourDependencyProvider(InstanceProvider dependencyProvider, InstanceProvider infoProvider, InstanceProvider contextProvider, InstanceProvider managerProvider) {
      this.dependencyProvider = dependencyProvider;
      this.infoProvider = infoProvider;
      this.contextProvider = contextProvider;
      this.managerProvider = managerProvider;
   }

}
