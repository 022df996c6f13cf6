/*
 * A checked exception that can carry an optional wrapped cause.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException() {}

    public WrappedException(Exception exception) {
        super(exception);
    }

    public WrappedException(Throwable e) {
      super(e);
    }
  }
