/*
 * Holds a class token of type T and a converter from s70 to T.
 */
package unnamed

class SerializerHolder<T : pc4>(
    @JvmField val type: Class<T>,
) {
    @JvmField
    val converter: (s70) -> T = bh3.d.b as (s70) -> T
}
