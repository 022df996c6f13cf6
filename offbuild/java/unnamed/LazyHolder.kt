/*
 * Holds one shared ProducedValue whose producer yields null.
 */
package unnamed

object LazyHolder {
    val lazyHolder: ProducedValue<Any?> =
        ProducedValue(NullSupplier)

    object NullSupplier : Any(), Producer<Any?> {
        override fun getAs(): Any? = null
    }
}
