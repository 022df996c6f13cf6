/*
 * Optional holding a value: get returns it, isPresent is true, and equality and hashing go by the
 * held value.
 */
package unnamed;

public final class OptionalPresent extends BaseOptional {
    public final Object value;

    public OptionalPresent(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        // Any other BaseOptional, or any non-OptionalPresent object, is unequal.
        if (other instanceof OptionalPresent) {
            OptionalPresent present = (OptionalPresent) other;
            // Both equals and hashCode call methods on value, so a null value makes them throw
            // NullPointerException.
            return this.value.equals(present.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Adds the value's hash to a fixed constant, so equal values give equal hashes.
        return 1502476572 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.value + ")";
    }
}
