/*
 * Lets AbstractCollection subclasses report their size by implementing count().
 */
package unnamed

abstract class SizedCollection<E> : java.util.AbstractCollection<E>() {

abstract fun count(): Int

override val size get() = count()


}
