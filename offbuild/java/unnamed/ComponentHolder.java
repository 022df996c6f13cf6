/*
 * Holds one primary, one secondary and one tertiary component, each built in the constructor and
 * fixed afterward. INSTANCE is a shared instance created when the class loads.
 */
package unnamed;

public final class ComponentHolder {

    public static final ComponentHolder INSTANCE = new ComponentHolder();
    public final SecondaryComponent secondary;
    public final TertiaryComponent tertiary;
    public final PrimaryComponent primary;

    /**
     * The three components are built in order (primary, secondary, tertiary) before any field is
     * set.
     */
    public ComponentHolder() {
        PrimaryComponent primary = new PrimaryComponent();
        SecondaryComponent secondary = new SecondaryComponent();
        TertiaryComponent tertiary = new TertiaryComponent();
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
