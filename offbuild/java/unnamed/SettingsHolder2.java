/*
 * Holds a settings reference that both constructors leave null until it is assigned.
 */
package unnamed;

public final class SettingsHolder2 implements SettingsSource {
    public OptionsProvider settings;

    public SettingsHolder2() {}

    public SettingsHolder2(int i) {}
}
