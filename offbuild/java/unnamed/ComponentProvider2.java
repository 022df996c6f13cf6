/*
 * Holds the parent component, context and settings for a child scope, and builds child components
 * on demand. The constructor wires one provider and wraps it for caching. It combines a constant
 * provider of this holder with a provider derived from the settings. create passes the parent and
 * this holder to each new ChildComponent.
 */
package unnamed;

import android.content.Context;

public final class ComponentProvider2 implements ChildComponentFactory {
    public final ComponentProvider2 self = this;
    public final ParentComponent config;
    public final Context context;
    public final ComponentSettings settings;

    public final DependencyProvider provider;

    public ComponentProvider2(ParentComponent parentComponent, Context context, ComponentSettings componentSettings) {
        this.config = parentComponent;
        this.context = context;
        this.settings = componentSettings;
        ConstantProvider selfProvider = ConstantProvider.of(this);
        ConstantProvider settingsProvider = ConstantProvider.of(componentSettings);
        SettingsDerivedProvider derivedProvider = new SettingsDerivedProvider(settingsProvider);
        this.provider = CachingProvider.wrap(new IndexedProvider(selfProvider, derivedProvider, 1));
    }

    @Override
    public final ChildComponent create() {
        ComponentProvider2 componentProvider2 = this.self;
        return new ChildComponent(this.config, componentProvider2);
    }
}
