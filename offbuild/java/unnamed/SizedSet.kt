/*
 * Mutable set built on AbstractSet; subclasses must provide size.
 */
package unnamed

internal abstract class SizedSet<E> : java.util.AbstractSet<E>(), MutableSet<E> {
    abstract override val size: Int
}
