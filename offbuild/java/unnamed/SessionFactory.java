/*
 * Builds a new Session on each get call from the five suppliers given to the constructor. get
 * casts each stored supplier back to a concrete type to obtain the context, the holder's module
 * message sink, the settings, the ExecutorProvider's value and the Config, so the constructor's
 * arguments must match those casts. The field names do not match their contents: clockSupplier
 * holds the ExecutorProvider and handlerSupplier holds the Config factory.
 */
package unnamed;

public final class SessionFactory implements Factory {
    public final Provider3 adapterSupplier;
    public final Provider3 clockSupplier;
    public final Provider3 contextSupplier;
    public final Provider3 handlerSupplier;
    public final Provider3 settingsSupplier;

    @Override // unnamed.Factory
    public final Object get() {
        return new Session(((ContextSupplier) this.contextSupplier).provide(), ((SessionHolder) this.adapterSupplier).module.messageSink, ((SettingsSupplier) this.settingsSupplier).provide(), ((ExecutorProvider) this.clockSupplier).provide(), (Config) this.handlerSupplier.get());
    }

    public SessionFactory(ContextSupplier contextSupplier, Provider3 provider3, Provider3 provider32, ExecutorProvider executorProvider, Factory factory) {
        this.contextSupplier = contextSupplier;
        this.adapterSupplier = provider3;
        this.settingsSupplier = provider32;
        this.clockSupplier = executorProvider;
        this.handlerSupplier = factory;
    }
}
