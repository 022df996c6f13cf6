/*
 * Stores a fixed boolean and writes it to a target that must be a BooleanTarget.
 */
package unnamed;

public final class BooleanSetter implements ValueConsumer {

  public final boolean value;

  public BooleanSetter(boolean value) {
    this.value = value;
  }

  @Override
  public final void accept(Object target) {
    boolean value = this.value;
    ((BooleanTarget) target).setValue(value);
  }
}
