/*
 * Factory that builds one of three objects from four stored providers, chosen by the index fixed
 * at construction. Index 0 and index 1 cast the providers to concrete provider types and read
 * their fields or accessors directly. Any other index builds a ScheduledAdTask from the get
 * results of the first three providers plus the global AdConfig, which must be non-null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class SwitchingProvider2 implements ValueFactory {
    public final int index;
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;

    /**
     * The int comes last in the arguments but selects the branch taken by get.
     */
    public SwitchingProvider2(ValueProvider first, ValueProvider second, ValueProvider third, ValueFactory fourth, int i) {
        this.index = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        int i = this.index;
        ValueProvider scheduledExecutorServiceProvider = this.fourth;
        ValueProvider snoozeControllerProvider = this.third;
        ValueProvider expiredSnoozeCacheProvider2 = this.second;
        ValueProvider analyticsClientProvider = this.first;
        // Each branch casts the providers to the types it expects, so a provider of another type
        // in that position throws ClassCastException.
        switch (i) {
            case 0:
                NativeAdLoader adLoader = new NativeAdLoader(((ContextSupplier) analyticsClientProvider).context(), ((OptionsProvider) expiredSnoozeCacheProvider2).module.options, ((ClockProvider) snoozeControllerProvider).clock(), ((ExecutorProvider) scheduledExecutorServiceProvider).executor());
                return adLoader;
            case 1:
                AdSource adSource = (AdSource) analyticsClientProvider.get();
                // Only this branch and index 0 use the fourth provider; the default branch ignores
                // it.
                return new AdComponent(adSource, ((ServiceProvider) expiredSnoozeCacheProvider2).module.create(), ((InstanceHolder) snoozeControllerProvider).instance, ((ValueHolder) scheduledExecutorServiceProvider).value);
            default:
                Context context = ((ContextSupplier) analyticsClientProvider).context();
                AdScheduler scheduler = (AdScheduler) expiredSnoozeCacheProvider2.get();
                ScheduledExecutorService executor = (ScheduledExecutorService) snoozeControllerProvider.get();
                AdConfig config = Constants.adConfig;
                NullChecks.checkNotNull(config);
                return new ScheduledAdTask(context, scheduler, executor, config);
        }
    }
}
