package unnamed;

/**
 * The string joins that the shrunk code calls out of line: a fixed message followed by a value.
 */
public final class StringConcat {

    private StringConcat() {
    }

    /** The message, then the value as String.valueOf gives it (so a null value reads "null"). */
    public static String concat(String message, Object value) {
        return message + value;
    }

    /** The message, then the number. */
    public static String of(String message, int value) {
        return message + value;
    }
}
