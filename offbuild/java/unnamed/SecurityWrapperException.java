package unnamed;

/**
 * <p>Exception that wraps a {@link SecurityException} together with a message.</p>
 */
public final class SecurityWrapperException extends Exception {
    /**
     * Keeps the SecurityException as the cause so its stack trace is preserved.
     */
    public SecurityWrapperException(String message, SecurityException e) {
        super(message, e);
    }
}
