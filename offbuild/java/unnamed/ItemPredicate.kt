/*
 * Base type for a yes-or-no test applied to a single item.
 */
package unnamed

abstract class ItemPredicate<F> {
    abstract fun test(item: F): Boolean
}
