/*
 * Adds to MutableValueSource a toObservable conversion returning Equality of the same element
 * type.
 */
package unnamed

public interface ObservableValueSource<T> : MutableValueSource<T> {
    public fun toObservable(): Equality<T>
}
