/*
 * Declares one shared constant, EMPTY, a ValueHolder built from 0.
 */
package unnamed;

public interface Constants2 {
    ValueHolder EMPTY = new ValueHolder(0);
}
