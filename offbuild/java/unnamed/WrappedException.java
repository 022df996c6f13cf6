package unnamed;

public final class WrappedException extends Exception {
    /**
     * e is kept as the cause. The message is e.toString(), or null when e is null.
     */
    public WrappedException(Throwable e) {
      super(e);
    }
  }
