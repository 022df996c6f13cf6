/*
 * Accepts exactly the integers 0 through 4; any other value, negatives included, is invalid.
 */
package unnamed;

public final class LevelValidator implements ValueVerifier {

    public static final LevelValidator INSTANCE = new LevelValidator();

    @Override public final boolean isValid(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
