/*
 * Builds either a SessionFactory for switchId 0 or, for any other id, a DelayedBundleTask, reading
 * its inputs from the providers on each get() call.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class DualServiceFactory implements Factory {
    public final int switchId;
    public final ValueProvider lxProvider;
    public final ValueProvider ldProvider;
    public final ValueProvider s56Provider;

    public DualServiceFactory(Factory lxProvider, ValueProvider ldProvider, Factory s56Provider, int switchId) {

        this.switchId = switchId;
        this.lxProvider = lxProvider;
        this.ldProvider = ldProvider;
        this.s56Provider = s56Provider;
    }

    @Override
    public final Object get() {
        int switchId = this.switchId;
        ValueProvider ldProvider = this.ldProvider;
        ValueProvider lxProvider = this.lxProvider;
        ValueProvider s56Provider = this.s56Provider;
        switch (switchId) {
            case 0: {
                return new SessionFactory((SessionHandle) lxProvider.get(), (AdSettings) ldProvider.get(), (ServiceConfig) s56Provider.get());
            }
            default: {
                // Here the ld provider must yield a ScheduledExecutorService and s56Provider must
                // be a ContextSupplier; the context it returns is discarded, so only the executor
                // reaches the task.
                ScheduledExecutorService service = (ScheduledExecutorService) ldProvider.get();
                ((ContextSupplier) s56Provider).getContext();
                return new DelayedBundleTask(service);
            }
        }
    }
}
