package unnamed;

/**
 * Every equals or hashCode call throws, so instances cannot serve as keys or set members.
 */
public final class IdentityGuard {
    @Override
    public final boolean equals(Object other) {
        // Always throws a NullPointerException.
        throw null;
    }

    @Override
    public final int hashCode() {
        // Always throws a NullPointerException.
        throw null;
    }
}
