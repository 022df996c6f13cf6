/*
 * Callback that returns an integer measure for one item.
 */
package unnamed;

public interface ItemMeasurer {

    public int measure(Object item);
}
