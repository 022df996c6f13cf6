package unnamed;

/**
 * Mutable boolean holder. enabled can change after construction.
 */
public final class Toggle {
    public boolean enabled;

    public Toggle(final boolean initialValue) {
        this.enabled = initialValue;
    }
}
