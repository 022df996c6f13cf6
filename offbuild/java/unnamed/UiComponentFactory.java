/*
 * Each get builds a new UiComponent from the current values of the context and settings providers,
 * reading them in that order.
 */
package unnamed;

import android.content.Context;

public final class UiComponentFactory implements InstanceFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<AppSettings> settingsProvider;

    public UiComponentFactory(AppContextProvider appContextProvider, AppSettingsProvider appSettingsProvider) {
        this.contextProvider = appContextProvider;
        this.settingsProvider = appSettingsProvider;
    }

    @Override
    public Object get() {
        return new UiComponent(this.contextProvider.get(), this.settingsProvider.get());
    }
}
