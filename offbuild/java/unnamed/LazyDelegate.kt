/*
 * Exposes value by reading it from a LazyFactory that is built once from the producer.
 */
package unnamed

class LazyDelegate<T>(
    producer: Producer<out T>
) : ValueHolder<T> {

    val delegate: LazyFactory<T> = LazyFactory(producer)

    override val value: T
        get() = delegate.value
}
