/*
 * One factory class serves four object kinds: switchId, fixed at construction, decides which
 * constructor get() calls. Each call builds a new object from the values the providers yield at
 * that moment. Ids 0 and 2, and every id other than 0, 1 and 2, pass the shared default config,
 * which is checked non-null first. Id 1 is the only case that reads clientConfigProvider.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.concurrent.Executor;

public final class ComponentFactory implements Factory {
    public final int switchId;
    public final ValueProvider contextProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider eventSinkProvider;
    public final ValueProvider clientConfigProvider;

    public ComponentFactory(Factory clientConfigProvider, ValueProvider contextProvider, ValueProvider executorProvider, ValueProvider eventSinkProvider, int switchId) {

        this.switchId = switchId;
        this.clientConfigProvider = clientConfigProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.eventSinkProvider = eventSinkProvider;
    }

    @Override
    public final Object get() {
        int switchId = this.switchId;
        ValueProvider contextProvider = this.contextProvider;
        ValueProvider executorProvider = this.executorProvider;
        ValueProvider eventSinkProvider = this.eventSinkProvider;
        // Several branches cast a provider to a narrower interface instead of calling get(), so
        // the providers passed in must match the chosen switchId, or get() throws
        // ClassCastException.
        switch (switchId) {
            case 0: {
                AdConfig config = Constants.DEFAULT_CONFIG;
                Preconditions.checkNotNull(config);
                // eventSinkProvider is not read here, and executorProvider is used as a
                // TokenProvider.
                return new ProcessorHandler(config, (RequestHandler) contextProvider.get(), ((TokenProvider) executorProvider).get(), new ClientBuilder());
            }
            case 1: {
                return new DataLoader((ClientConfig) this.clientConfigProvider.get(), (Context) contextProvider.get(), (Executor) executorProvider.get(), (EventSink) eventSinkProvider.get());
            }
            case 2: {
                AdConfig config = Constants.DEFAULT_CONFIG;
                Preconditions.checkNotNull(config);
                return new OptionsHandler(config, ((HolderSource) contextProvider).provideOptions(), ((ExecutorProvider) executorProvider).provideConfig(), ((ListenerProvider) eventSinkProvider).get());
            }
            default: {
                AdConfig config = Constants.DEFAULT_CONFIG;
                Preconditions.checkNotNull(config);
                return new InfoHandler(config, ((HolderSource) contextProvider).provideOptions(), (PackageInfo) executorProvider.get(), ((InfoProvider) eventSinkProvider).get());
            }
        }
    }
}
