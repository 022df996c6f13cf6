/*
 * Factory that builds one of four objects on each get(), chosen by the switch id fixed at
 * construction, from two providers.
 */
package unnamed;

import android.content.Context;

public final class SwitchingProvider3 implements InstanceFactory {

   public final int switchId;

   public final InstanceProvider primaryProvider;

   public final InstanceProvider secondaryProvider;

   @Override
   public final Object get() {
      InstanceProvider primaryProvider = this.primaryProvider;
      InstanceProvider secondaryProvider = this.secondaryProvider;
      // Ids 0 to 2 pick their own object; any other id, negative ones included, falls to the
      // default branch.
      switch (switchId) {
         case 0: {
            // Here and in case 1 the primary provider is cast to a module class instead of being
            // called through get(), so it must be that class.
            Context context = ((ContextModule) primaryProvider).context();
            ContextDependency dependency = (ContextDependency) secondaryProvider.get();
            return new ContextComponent(context, dependency);
         }
         case 1: {
            ValueHolder holder = ValueHolder.of(((ValueModule) ((ModuleProvider) primaryProvider).module).provide());
            LoaderSettings settings = (LoaderSettings) secondaryProvider.get();
            return new Loader(holder, settings);
         }
         case 2: {
            TaskExecutor executor = (TaskExecutor) primaryProvider.get();
            TaskSettings settings = (TaskSettings) secondaryProvider.get();
            return new TaskRunner(executor, settings);
         }
         default: {
            // The default branch ignores the primary provider and pairs a constant config, checked
            // for null, with the manager.
            AdConfig config = Constants.DEFAULT_CONFIG;
            AdsSupport.checkNotNull(config);
            AdManager manager = (AdManager) secondaryProvider.get();
            return new ConfigSource(config, manager);
         }
      }
   }

   public SwitchingProvider3(InstanceProvider primaryProvider, InstanceProvider secondaryProvider, int switchId) {
      this.switchId = switchId;
      this.primaryProvider = primaryProvider;
      this.secondaryProvider = secondaryProvider;
   }
}
