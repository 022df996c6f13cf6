/*
 * Shared single verifier that counts an int as known when KnownValues.forValue finds an entry for
 * it.
 */
package unnamed;

public final class KnownValueChecker implements ValueVerifier
{
    public static final KnownValueChecker INSTANCE;

    static {
        INSTANCE = new KnownValueChecker();
    }

    @Override
    public final boolean isKnownValue(final int n) {
        // Any int with no KnownValues entry gives null here and so counts as unknown.
        return KnownValues.forValue(n) != null;
    }
}
