/*
 * Collects the sources that a ServiceComponent needs and assembles it in build. Options and
 * settings come in through the two fluent adders and may stay null. The required, qualifier and
 * handler sources are set on the public fields and are checked before construction.
 */
package unnamed;

public final class ServiceBuilder implements FluentBuilder {
    public final ServiceContext context;
    public RequiredSource requiredSource;
    public QualifierSource qualifierSource;
    public DataSourceReader handlerSource;
    public SettingsSource settingsSource;
    public OptionsSource optionsSource;

    public ServiceBuilder(ServiceContext context) {
        this.context = context;
    }

    @Override
    public final FluentBuilder addFirst(OptionsSource source) {
        this.optionsSource = source;
        return this;
    }

    @Override
    public final FluentBuilder addSecond(SettingsSource source) {
        this.settingsSource = source;
        return this;
    }

    @Override
    public final ServiceComponent build() {
        BuilderChecks.checkNotNull(RequiredSource.class, this.requiredSource);
        BuilderChecks.checkNotNull(QualifierSource.class, this.qualifierSource);
        BuilderChecks.checkNotNull(DataSourceReader.class, this.handlerSource);
        // Each build call creates fresh EntryPoints, ServiceLocator, ServiceCache and a
        // ServiceLimit of 0, so built components share only the context and the sources.
        return new ServiceComponent(this.context,
                new EntryPoints(), new ServiceLocator(), new ServiceCache(), new ServiceLimit(0),
                this.requiredSource, this.qualifierSource, this.handlerSource, this.settingsSource, this.optionsSource);
    }



}
