/*
 * A read-only Map that also exposes one extra value of any type.
 */
package unnamed

interface ExtendedMap<K, V> : Map<K, V> {
  val extra: Any
}
