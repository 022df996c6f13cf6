/*
 * An exception that carries only a message, passed unchanged to MessageException.
 */
package unnamed;

public final class ApiException extends MessageException {
  public ApiException(String message) {
    super(message);
  }
}
