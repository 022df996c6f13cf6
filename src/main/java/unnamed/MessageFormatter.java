package unnamed;

/**
 * Builds the data-binding mappers' error messages: the message text followed by the value
 * received.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String message, Object value) {
        return message + value;
    }
}
