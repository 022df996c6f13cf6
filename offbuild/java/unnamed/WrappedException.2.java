package unnamed;

/**
 * Checked exception that can optionally carry another exception as its cause.
 */
public final class WrappedException extends Exception {
    public WrappedException() {}

    public WrappedException(Exception exception) {
        super(exception);
    }
}
