/*
 * Declares one operation that maps an int to another int.
 */
package unnamed;

public interface IntTransform {
    int transformInt(int i);
}
