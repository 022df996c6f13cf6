/*
 * Immutable holder that takes its string from a Builder at construction; later Builder changes do
 * not reach it.
 */
package unnamed;

public final class SettingsHolder {
    public final String value;

    public SettingsHolder(Builder builder) {
        this.value = builder.value;
    }

    public static final class Builder {
        public String value;
    }
}
