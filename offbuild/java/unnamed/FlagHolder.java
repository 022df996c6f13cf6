/*
 * Holds one immutable boolean; both constructors store only the boolean argument they receive.
 */
package unnamed;

public final class FlagHolder {
  public final boolean enabled;

  public FlagHolder(boolean enabled) {
    this.enabled = enabled;
  }

  /** The int argument is ignored. */
  public FlagHolder(boolean enabled, int ignored) {
    this.enabled = enabled;
  }
}
