/*
 * Holds a value cast unchecked to T, so a mismatch fails only where the value is used.
 */
package unnamed

class ProvidedValue<T>(compositionLocal: CompositionLocal<T>, value: Any?) {
    @Suppress("UNCHECKED_CAST")
    val value: T = value as T
}
