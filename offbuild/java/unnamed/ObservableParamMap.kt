/*
 * A read-only Map requiring non-null keys and values; it declares nothing further.
 */
package unnamed

interface ObservableParamMap<K : Any, V : Any> : Map<K, V> {

}
