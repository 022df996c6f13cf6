/*
 * Factory that declines every model class: handles returns false, and create throws
 * IllegalStateException if it is called anyway.
 */
package unnamed;

public final class EmptyFactory implements InfoFactory {
  @Override
  public final TypeInfo create(Class modelClass) {
    throw new IllegalStateException("This should never be called.");
  }

  @Override
  public final boolean handles(Class modelClass) {
    return false;
  }
}
